/*
 * Base for dialog fragments hosted by a BaseFragmentActivity. onAttach keeps the host, onCreate
 * sets a frameless dialog style and reads requestCode, and sendRequest tags tasks with this class
 * name so closeFragment can cancel them after dismissing.
 */
package com.TalleZa.Common;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Toast;

import com.TalleZa.R;

public abstract class BaseDialogFragment extends DialogFragment implements NetworkCallback{
	public BaseFragmentActivity activity;
	protected View contentView;
	protected ActionBar actionBar;
	protected int requestCode;
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (BaseFragmentActivity) activity;
	}
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_Sherlock_Light_Dialog);
		Bundle bundle = getArguments();
		if (bundle != null) {
			// With no arguments requestCode stays 0; arguments without the key give -1.
			requestCode = bundle.getInt("requestCode", -1);
		}
		
	}
	//退出fragment
	public final void closeFragment() {
		dismiss();
		// Tasks are cancelled by class name, a name every instance of this class shares.
		activity.releaseFragmentByName(this.getClass().getName());
	}
	public void onResult(Object data, int code) {
	}
	public final void onError(Throwable e, String error, boolean isCancelByUser) {
		if(e!=null){
			if(e instanceof ApiException){
				ApiException apiException = (ApiException) e;
				apiException.printStackTrace();
			}
		}
		try {
			// The toast appears only when the user did not cancel, the host is not finishing and
			// the dialog is visible; the try block catches anything these checks or the toast
			// throw.
			if (!isCancelByUser && !activity.isFinishing() && isVisible()) {
				Toast.makeText(activity, "网络不给力，请重试", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	} 
	@Override
	public void onStart() {
		super.onStart();
	}
	public final boolean sendRequest(ApiRequestTask task){
		return activity.sendRequest(task, getClass().getName());
	}
}

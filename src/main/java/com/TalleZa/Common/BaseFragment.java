/*
 * Base for fragments kept on BaseFragmentActivity's fragment stack. onAttach stores the host,
 * which must be a BaseFragmentActivity, and requests, cancels and back actions all go through it.
 * sendRequest tags tasks with this class name, onCancel cancels those tasks, and goBack either
 * pops this fragment or finishes the host.
 */
package com.TalleZa.Common;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.TalleZa.R;
import com.actionbarsherlock.app.SherlockFragment;

/** 
 * 放入FragmentStack管理的基类Fragment
 */ 

public abstract class BaseFragment extends SherlockFragment implements DialogInterface.OnCancelListener, NetworkCallback{
	public BaseFragmentActivity activity;
	public ActionBar actionBar;
	public View contentView;
	protected boolean cancelled=false;
	protected int requestCode;
	
	protected Handler handler = new FragmentEnableHandler(this);
	
	/**
	 * Enabled is encoded as what 1 and disabled as what 2, with the id in arg1. For example,
	 * postMessage(5, false) queues what=2, arg1=5 for the handler.
	 */
	public final void postMessage(int id, boolean enabled) {
		  Message msg = handler.obtainMessage();
		  msg.arg1 = id;
		  msg.what = enabled ? 1 : 2;
		  handler.sendMessage(msg);
	}
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (BaseFragmentActivity) activity;
	}
	public void onCancel(DialogInterface dialog) {
		activity.releaseFragmentByName(this.getClass().getName());
		cancelled = true;
	}
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			requestCode = bundle.getInt("requestCode", -1);
		}
	}
	public void onFragmentResult(Bundle data, int code) {
		
	}
	public void onResult(Object data, int code) {
	}
	
	public void onError(Throwable e, String error, boolean isCancelByUser) {
		if(e!=null){
			if(e instanceof ApiException){
				ApiException apiException = (ApiException) e;
				apiException.printStackTrace();
			}
		}
		try {
			if (!isCancelByUser && !activity.isFinishing() && isVisible()) {
				// Shows the no_internet dialog only when the user did not cancel, the host is not
				// finishing and this fragment is visible; the try block catches any exception
				// these steps throw.
				DialogUtil.showMessageDialog(activity,R.string.no_internet);
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	} 
	/**
	 * Sends the task tagged with this class name. It returns false
	 * when there is no network.
	 */
	public final boolean sendRequest(ApiRequestTask task){
		boolean isNetAvailable=activity.sendRequest(task, getClass().getName());
		return isNetAvailable;
	}
	public final void goBack() {
		
		// Counts the host's own fragmentStack. With only the root fragment pushed the size is 1,
		// so the Activity finishes instead of popping.
		if (activity.fragmentStack.size() <= 1) {
			activity.finish();
		} else {
			activity.popFragment(this);
		}
	}
	public final void popSelf() {
		activity.popFragment(this);
	}
}

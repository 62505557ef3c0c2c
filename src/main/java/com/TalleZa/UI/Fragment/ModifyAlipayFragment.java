/*
 * Lets the user edit the Alipay account, with the input prefilled from the session. Save sends a
 * ModifyAlipayRequest under apiCode18 while a cancelable saving dialog is shown. On a successful
 * reply, onResult stores the account under the "ALIPAY" key, refreshes the Refreshable given to
 * newInstance and pops the screen; otherwise it shows the server's message.
 */
package com.TalleZa.UI.Fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.TalleZa.R;
import com.TalleZa.Common.ActionBar;
import com.TalleZa.Common.BaseFragment;
import com.TalleZa.Common.DialogCallback;
import com.TalleZa.Common.DialogUtil;
import com.TalleZa.Common.ApiClient;
import com.TalleZa.entity.UserSession;

import org.json.JSONObject;

import api.request.ModifyAlipayRequest;

/**
 * 修改支付宝
 */
public class ModifyAlipayFragment extends BaseFragment implements View.OnClickListener {
	private TextView accountInput;
	private View saveButton;
	/**
	 * Holds the text captured when save was pressed; onResult stores this value, not whatever the
	 * input holds when the reply arrives.
	 */
	private String account;
	/**
	 * Set only through newInstance. A fragment made with the plain constructor has none, and
	 * onResult checks for null before calling it.
	 */
	private Refreshable listener;

	public static ModifyAlipayFragment newInstance(Refreshable listener){
		ModifyAlipayFragment fragment = new ModifyAlipayFragment();
		fragment.listener = listener;
		return fragment;
	}
	
	@Override
	public final void onResult(Object result, int requestCode) {
		JSONObject data = (JSONObject) result;
		try {
			// Failure means a missing reply, a missing or null resultCode, or a negative code. A
			// null reply shows the server error text.
			if (data == null || data.isNull("resultCode") == true || data.getInt("resultCode") < 0) {
				DialogUtil.showMessageDialog(activity, data == null ? activity.getString(R.string.internal_server_error) : data.getString("resultMessage"));
			} else{
				// The session is updated before the listener refreshes, so the caller's redraw
				// already reads the new account.
				UserSession.getInstance().putValue(activity, "ALIPAY", account);
				DialogUtil.showToast(activity, R.string.modify_alipay_success);
				if (listener != null) {
					listener.refresh();
				}
				popSelf();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		super.onResult(result, requestCode);
	}

	@Override
	public void onClick(View v) {
		if (v == saveButton) {
			account = accountInput.getText().toString();
			// Empty input shows a toast and sends nothing. Unlike the name and ID screens, an
			// unchanged account is still sent.
			if (TextUtils.isEmpty(account)) {
				DialogUtil.showToast(activity, R.string.alipayInput);
			}else {
				DialogCallback dialog = new DialogCallback(this, DialogUtil.showDialogResCancelable(activity, R.string.in_save, null));
				ModifyAlipayRequest request = null;
				try {
					request = ModifyAlipayRequest.create(account, ApiClient.apiCode18, dialog);
					sendRequest(request);
				} catch (Exception e) {
				}
			}
		}
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.ab_modify_alipay, container, false);
		actionBar = (ActionBar)contentView.findViewById(R.id.actionBar);
		actionBar.setFragment(this);
		saveButton = contentView.findViewById(R.id.saveButton);
		accountInput = (TextView) contentView.findViewById(R.id.accountInput);
		saveButton.setOnClickListener(this);
		// Prefills the input with the account currently held in the session.
		accountInput.setText(UserSession.getInstance().getAlipayAccount());
		return contentView;
	}
}

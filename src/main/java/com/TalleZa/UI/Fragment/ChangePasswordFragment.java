/*
 * Change-password form. onClick checks that the old, new and confirm fields are filled and that
 * new equals confirm, then sends the old and new passwords behind a cancelable progress dialog.
 * onResult pops the form with a toast on a non-negative resultCode, or shows the server message
 * otherwise.
 */
package com.TalleZa.UI.Fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.TalleZa.R;
import com.TalleZa.Common.ActionBar;
import com.TalleZa.Common.ApiClient;
import com.TalleZa.Common.BaseFragment;
import com.TalleZa.Common.DialogCallback;
import com.TalleZa.Common.DialogUtil;

import org.json.JSONObject;

import api.request.ModifyPwdRequest;

public class ChangePasswordFragment extends BaseFragment implements View.OnClickListener {
	private Button submitButton;
	private EditText oldPasswordEdit;
	private EditText newPasswordEdit;
	private EditText confirmPasswordEdit;

	@Override
	public final void onResult(Object result, int apiCode) {
		JSONObject resp;
		String message;

		message = null;
		resp = (JSONObject) result;
		try {
			if (resp != null) {
				// A null reply and any parse error are ignored, leaving the form as it is.
				if (resp.getInt("resultCode") >= 0) {
					this.popSelf();
					DialogUtil.showToast(this.activity,
							R.string.reg_succeed);
				} else {
					message = resp.getString("resultMessage");
					DialogUtil.showMessageDialog(this.activity, message);
				}
			}
		} catch (Exception e) {
		}
		super.onResult(result, apiCode);
	}

	@Override
	public void onClick(View view) {

		// Paired with the call in finally, so the true message is posted on every exit, including
		// each check that returns early.
		postMessage(view.getId(), false);
		try {
			DialogCallback callback;
			try {
				// Fields are checked in screen order, and focus moves to the first empty one. The
				// mismatch check leaves the focus where it is.
				if (TextUtils.isEmpty(oldPasswordEdit.getText())) {
					DialogUtil.showMessageDialog(this.activity,
							R.string.err_no_password);
					oldPasswordEdit.requestFocus();
					return;
				}
				if (TextUtils.isEmpty(newPasswordEdit.getText())) {
					DialogUtil.showMessageDialog(this.activity,
							R.string.err_no_new_password);
					newPasswordEdit.requestFocus();
					return;
				}
				if (TextUtils.isEmpty(confirmPasswordEdit.getText())) {
					DialogUtil.showMessageDialog(this.activity,
							R.string.err_confirm_password);
					confirmPasswordEdit.requestFocus();
					return;
				}
				if (!newPasswordEdit.getText().toString()
						.equals(confirmPasswordEdit.getText().toString())) {
					DialogUtil.showMessageDialog(this.activity,
							R.string.err_not_equal);
					return;
				}
				// The progress dialog opens only after all checks pass; if building it throws, no
				// request is sent.
				callback = new DialogCallback(this,
						DialogUtil.showDialogResCancelable(this.activity,
								R.string.str_modifying_password, null));
			} catch (Exception err) {
				return;
			}
			try {
				// The confirm value is not sent; it only has to equal the new password.
				sendRequest(ModifyPwdRequest.create(
						oldPasswordEdit.getText().toString(),
						newPasswordEdit.getText().toString(),
						ApiClient.apiCode3, callback));
			} catch (Exception err) {
			}
		} finally {
			postMessage(view.getId(), true);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view;

		view = inflater.inflate(R.layout.fragment_reset_password, container,
				false);
		actionBar = (ActionBar) view.findViewById(R.id.actionBar);
		actionBar.setFragment(this);
		submitButton = (Button) view.findViewById(R.id.changePasswordButton);
		submitButton.setOnClickListener(this);
		oldPasswordEdit = (EditText) view.findViewById(R.id.oldPasswordText);
		newPasswordEdit = (EditText) view.findViewById(R.id.newPasswordText);
		confirmPasswordEdit = (EditText) view
				.findViewById(R.id.confirmPasswordText);
		// Focus starts on the old password, the first field checked.
		oldPasswordEdit.requestFocus();
		this.contentView = view;

		return view;
	}
}

/*
 * Resets a forgotten password in two steps: requesting a security code for a phone number, then
 * submitting that code with a new password. onClick validates input and sends ForgetPwdRequest
 * under apiCode15 or ResetPwdRequest under apiCode16, and onResult tells the replies apart by that
 * code. Sending a code also starts a one-second Timer whose CountdownTask works with
 * CountdownHandler through the shared countdown field. The phone field stays disabled during that
 * countdown. The reset uses the phone number captured at the last code request, not the field's
 * current text.
 */
package com.TalleZa.UI.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.TalleZa.R;
import com.TalleZa.Common.ActionBar;
import com.TalleZa.Common.ApiClient;
import com.TalleZa.Common.AppUtils;
import com.TalleZa.Common.BaseFragment;
import com.TalleZa.Common.DialogCallback;
import com.TalleZa.Common.DialogUtil;

import api.request.ForgetPwdRequest;
import api.request.ResetPwdRequest;

import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordFragment extends BaseFragment
		implements View.OnClickListener {
	private View progressView;
	Button sendCodeButton;
	EditText phoneEditText;
	private EditText codeEditText;
	private EditText passwordEditText;
	private EditText confirmPasswordEditText;
	private Button submitButton;
	/**
	 * Number used for the last code request; stays null until one is sent, and submit passes it as
	 * is.
	 */
	private String phoneNumber = null;
	/**
	 * Remaining countdown ticks; set to 30 per code request and to 0 when that request fails.
	 */
	int countdown = 30;
	Timer timer = new Timer();
	Handler handler = new CountdownHandler(this);
	private String initialPhoneNumber;

	public ForgetPasswordFragment() {
	}

	/**
	 * The given number is only applied to the phone field in onCreateView.
	 */
	public static ForgetPasswordFragment newInstance(String str) {
		ForgetPasswordFragment forgetPasswordFragment = new ForgetPasswordFragment();
		forgetPasswordFragment.initialPhoneNumber = str;
		return forgetPasswordFragment;
	}

	@Override
	public final void onResult(Object obj, int i) {
		JSONObject jSONObject = (JSONObject) obj;
		// A successful code reply needs no action here. A missing or negative resultCode shows the
		// message, hides the progress view, and ends the countdown by zeroing it and signalling
		// the handler with message 10000.
		if (i == ApiClient.apiCode15) {
			try {
				// A null reply shows the server error text.
				if (jSONObject == null || jSONObject.isNull("resultCode") || jSONObject.getInt("resultCode") < 0) {
					DialogUtil.showMessageDialog(this.activity, jSONObject == null ? getString(R.string.internal_server_error) : jSONObject.getString("resultMessage"));
					this.progressView.setVisibility(8);
					this.countdown = 0;
					this.handler.sendEmptyMessage(10000);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (i == ApiClient.apiCode16) {
			try {
				// Success needs a non-null reply with a resultCode of zero or more; it shows a
				// toast and leaves the screen, and anything else shows the server's message.
				if (jSONObject != null && !jSONObject.isNull("resultCode") && jSONObject.getInt("resultCode") >= 0) {
					DialogUtil.showToast(this.activity, R.string.pwd_set_success);
					popSelf();
				} else {
					DialogUtil.showMessageDialog(this.activity, jSONObject == null ? getString(R.string.internal_server_error) : jSONObject.getString("resultMessage"));
				}
			} catch (JSONException e2) {
				e2.printStackTrace();
			}
		}
		// The base handler runs for every result code, after the handling above.
		super.onResult(obj, i);
	}

	@Override
	public void onClick(View view) {
		// postMessage gets false before handling and true in the finally block, so the second call
		// happens even when validation or sending throws; any exception is otherwise swallowed.
		postMessage(view.getId(), false);
		try {
			if (view == this.sendCodeButton) {
				if (TextUtils.isEmpty(this.phoneEditText.getText())) {
					DialogUtil.showMessageDialog(this.activity, R.string.input_phone_number);
				} else if (AppUtils.isValidPhone(this.phoneEditText.getText().toString())) {
					this.progressView.setVisibility(0);
					this.codeEditText.requestFocus();
					this.phoneNumber = this.phoneEditText.getText().toString();
					DialogCallback callback = new DialogCallback(this, null);
					try {
						sendRequest(ForgetPwdRequest.create(this.phoneNumber, ApiClient.apiCode15, callback));
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Each request makes a new Timer at 30 ticks, one per second from now, and
					// locks the phone field until the countdown ends. The old timer is cancelled.
					CountdownTask countdownTask = new CountdownTask(this);
					this.countdown = 30;
					// A cancelled java.util.Timer cannot schedule again, so a fresh one is needed.
					this.timer.cancel();
					this.timer = new Timer();
					this.phoneEditText.setEnabled(false);
					this.timer.schedule(countdownTask, 0, 1000);
				} else {
					DialogUtil.showMessageDialog(this.activity, R.string.input_correct_phone_number);
				}
			} else if (view == this.submitButton) {
				// Checks run in order: code (blank after trimming counts as empty), password,
				// confirmation, then equality; only the first failing one is reported.
				if (this.codeEditText.getText().toString().trim().length() == 0) {
					DialogUtil.showMessageDialog(this.activity, R.string.input_security_code);
				} else if (TextUtils.isEmpty(this.passwordEditText.getText())) {
					DialogUtil.showMessageDialog(this.activity, R.string.input_password);
				} else if (TextUtils.isEmpty(this.confirmPasswordEditText.getText())) {
					DialogUtil.showMessageDialog(this.activity, R.string.input_confirm_password);
				} else if (this.passwordEditText.getText().toString().equals(this.confirmPasswordEditText.getText().toString())) {
					// The cancelable progress dialog is handed to DialogCallback together with the
					// request.
					sendRequest(ResetPwdRequest.create(this.phoneNumber, this.codeEditText.getText().toString(), this.passwordEditText.getText().toString(), ApiClient.apiCode16, new DialogCallback(this, DialogUtil.showDialogResCancelable(this.activity, R.string.change_password, null))));
				} else {
					DialogUtil.showMessageDialog(this.activity, R.string.password_different);
				}
			}
		} catch (Exception e) {
		} finally {
			postMessage(view.getId(), true);
		}
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		View inflate = layoutInflater.inflate(2130903085, viewGroup, false);
		this.contentView = inflate;
		this.actionBar = (ActionBar) this.contentView.findViewById(R.id.actionBar);
		this.actionBar.setFragment((BaseFragment) this);
		this.sendCodeButton = (Button) this.contentView.findViewById(R.id.sendCodeButton);
		this.sendCodeButton.setOnClickListener(this);
		this.submitButton = (Button) this.contentView.findViewById(R.id.submitButton);
		this.submitButton.setOnClickListener(this);
		this.phoneEditText = (EditText) this.contentView.findViewById(R.id.phoneNumberEditText);
		this.confirmPasswordEditText = (EditText) this.contentView.findViewById(R.id.confirmPasswordEditText);
		this.passwordEditText = (EditText) this.contentView.findViewById(R.id.newPasswordEditText);
		this.progressView = this.contentView.findViewById(R.id.imageView_progressBarSend);
		this.codeEditText = (EditText) this.contentView.findViewById(R.id.securityCodeEditText);
		// Prefills the number from newInstance; it is null when the fragment was made by the empty
		// constructor.
		this.phoneEditText.setText(this.initialPhoneNumber);
		return this.contentView;
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
	}

	@Override
	public void onDestroy() {
		// The countdown stops with the screen.
		this.timer.cancel();
		super.onDestroy();
	}
}

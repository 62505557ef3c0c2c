/*
 * Changes the mobile number in two steps. The send-code button requests a verification code under
 * apiCode19 and starts a 30-second countdown. The submit button sends the number and code under
 * apiCode16. Both replies come to onResult, but only a successful non-apiCode19 reply saves the
 * number to the session, makes the MemberInfoFragment redraw and pops the screen. The countdown
 * task and handler are each built with this fragment.
 */
package com.TalleZa.UI.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.TalleZa.R;
import com.TalleZa.Common.ActionBar;
import com.TalleZa.Common.AppUtils;
import com.TalleZa.Common.BaseFragment;
import com.TalleZa.Common.DialogCallback;
import com.TalleZa.Common.DialogUtil;
import com.TalleZa.Common.ApiClient;
import com.TalleZa.entity.UserSession;

import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

import api.request.GetCheckCodeRequest;
import api.request.ModifyMobileRequest;

/**
 * 修改手机号码
 */
public class ModifyPhoneFragment extends BaseFragment implements View.OnClickListener {
	TextView phoneInput;
	Button sendCodeButton;
	private TextView codeInput;
	private View submitButton;
	/**
	 * Seconds left in the countdown; it is reset to 30 before each new schedule.
	 */
	int countdown = 30;
	/**
	 * Replaced on every send, because a java.util.Timer that has been cancelled cannot schedule
	 * tasks again.
	 */
	Timer timer = new Timer();
	Handler countdownHandler = new PhoneCodeCountdownHandler(this);

	@Override
	public final void onResult(Object result, int requestCode) {
		JSONObject data = null;
		data = (JSONObject) result;
		try {
			// A failed reply shows resultMessage, while a null reply shows nothing here.
			if (data == null || data.isNull("resultCode") == true || data.getInt("resultCode") < 0) {
				if (data != null) {
					DialogUtil.showMessageDialog(activity, data.getString("resultMessage"));					
				}
			} else if(requestCode != ApiClient.apiCode19){
				// Stores the number currently in the input. The input is disabled once a code is
				// sent, so it still holds the number the code went to.
				UserSession.getInstance().putValue(activity, "Mobile", phoneInput.getText().toString());
				DialogUtil.showToast(activity, R.string.modify_phone_success);
				for (Fragment fragment : activity.fragmentManager.getFragments()) {
					if (fragment instanceof MemberInfoFragment) {
						MemberInfoFragment infoFragment = (MemberInfoFragment) fragment;
						infoFragment.onFragmentResult(null, 0);
						break;
					}
				}
				popSelf();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		super.onResult(result, requestCode);
	}

	@Override
	public void onClick(View v) {
		if (v == sendCodeButton) {
			if (TextUtils.isEmpty(phoneInput.getText())) {
				DialogUtil.showMessageDialog(activity, R.string.phoneInput);
			} else if (!AppUtils.isValidPhone(phoneInput.getText().toString())) {
				DialogUtil.showMessageDialog(activity, R.string.phoneError);
			} else {
				// The code request runs without a progress dialog.
				DialogCallback dialog = new DialogCallback(this, null);
				GetCheckCodeRequest request = null;
				try {
					request = GetCheckCodeRequest.create(phoneInput.getText().toString(), ApiClient.apiCode19, dialog);
					sendRequest(request);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The countdown starts even if building or sending the request threw, because the
				// exception is only printed.
				PhoneCodeCountdownTask timerTask = new PhoneCodeCountdownTask(this);
				countdown = 30;
				// A new Timer is created on each send; the previous one is cancelled.
				timer.cancel();
				timer = new Timer();
				phoneInput.setEnabled(false);
				codeInput.requestFocus();
				// Runs the first tick at once and then one every 1000 ms.
				timer.schedule(timerTask, 0, 1000);
			}
		}else if (v == submitButton) {
			// Rejects a code that is blank or only whitespace; the phone number is not re-checked
			// on submit.
			if (codeInput.getText().toString().trim().length() == 0) {
				DialogUtil.showMessageDialog(activity, R.string.verifynum);
			} else {
				DialogCallback dialog = new DialogCallback(this, DialogUtil.showDialogResCancelable(activity, R.string.in_save, null));
				ModifyMobileRequest request = null;
				try {
					request = ModifyMobileRequest.create(phoneInput.getText().toString(), codeInput.getText().toString(), ApiClient.apiCode16 , dialog);
					sendRequest(request);
				} catch (Exception e) {
				}
			}
		}
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.ab_modify_phone, container, false);
		actionBar = (ActionBar)contentView.findViewById(R.id.actionBar);
		actionBar.setFragment(this);
		sendCodeButton = (Button) contentView.findViewById(R.id.sendcode_btn);
		sendCodeButton.setOnClickListener(this);
		submitButton = contentView.findViewById(R.id.saveButton);
		submitButton.setOnClickListener(this);
		phoneInput = (TextView) contentView.findViewById(R.id.phoneNum);
		codeInput = (TextView) contentView.findViewById(R.id.veriycode);
		return contentView;
	}

	@Override
	public void onDestroy() {
		// The countdown stops with the screen.
		timer.cancel();
		super.onDestroy();
	}
}

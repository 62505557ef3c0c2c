/*
 * Sign-up screen. A click validates the account and password fields and, only if every check
 * passes, sends a RegisterRequest tagged with ApiClient.apiCode2. onResult handles responses with
 * that code by updating UserSession. On success it stores the login name, closes the fragment and
 * passes userType to the RegisterCallback.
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
import com.TalleZa.Common.AppUtils;
import com.TalleZa.Common.BaseFragment;
import com.TalleZa.Common.DialogCallback;
import com.TalleZa.Common.DialogUtil;
import com.TalleZa.entity.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

import api.request.RegisterRequest;

public class RegisterFragment extends BaseFragment implements View.OnClickListener{
	private EditText passwordInput;
	private EditText confirmInput;
	private Button submitButton;
	private EditText accountInput;
	/**
	 * Read from the "TYPE" argument or from saved state, and only passed back to the callback.
	 */
	private int userType;
	
	@Override
	public final void onResult(Object data,int requestCode) {
		final JSONObject response = (JSONObject) data;
		// Other request codes go straight to the base handler below.
		if(requestCode == ApiClient.apiCode2)
		{
			final UserSession session = UserSession.getInstance();
			try {
				// A parse error is printed, and the session's success flag is still checked.
				session.handleLoginResponse(response);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (session.isSuccess() == true) {
				// Saves the typed account as the login name before the fragment closes.
				session.putValue(activity,"LOGINNAME",accountInput.getText()
						.toString());
				DialogUtil.showToast(activity, R.string.msg_signupsuccess);
				popSelf();
				if(callback != null)
				{
					callback.onRegistered(userType);
				}
			} else
				DialogUtil.showMessageDialog(activity, session.getMessage());
		}
		// Runs for every request code, after any handling above.
		super.onResult(data,requestCode);
	}
	
	public static RegisterFragment newInstance(int userType,RegisterCallback callback) {
		RegisterFragment registerFragment = new RegisterFragment();
		final Bundle bundle = new Bundle();
		bundle.putInt( "TYPE",userType);
		registerFragment.setArguments(bundle);
		// The callback lives only in a field, so a fragment rebuilt by the system from its
		// arguments has none.
		registerFragment.callback = callback;
		return registerFragment;
	}
	
	/**
	 * Android recreates fragments through this public no-argument constructor.
	 */
	public RegisterFragment(){
		
	}
	private RegisterCallback callback;
	@Override
	public void onClick(View arg0) {
		// The false and true calls bracket the handling; finally ensures the second follows even
		// when an exception is swallowed.
		postMessage(arg0.getId(), false);
		try {
			// Checks run in order and the first failure shows its dialog: empty account, invalid
			// phone number, empty password, empty confirmation, then a mismatch.
			if (TextUtils.isEmpty(accountInput.getText()))
				DialogUtil.showMessageDialog(activity,
						R.string.msg_err_contactempty);
			else if (!AppUtils.isValidPhone(accountInput.getText().toString())) {
				DialogUtil.showMessageDialog(activity,
						R.string.hint_account_invalid);
			} else if (TextUtils.isEmpty(passwordInput.getText()))
				DialogUtil.showMessageDialog(activity,
						R.string.msg_loginerr_pwdempty);
			else if (TextUtils.isEmpty(confirmInput.getText()))
				DialogUtil.showMessageDialog(activity,
						R.string.msg_loginerr_pwdconfirm);
			else if (!passwordInput.getText().toString().equals(confirmInput.getText().toString()))
				DialogUtil.showMessageDialog(activity,
						R.string.msg_pwdconfirmfail);
			else
				sendRequest(RegisterRequest.create(accountInput.getText().toString(), passwordInput.getText().toString(),
						ApiClient.apiCode2, new DialogCallback(this, DialogUtil.showDialogResCancelable(activity, R.string.registering, null))));
		} catch (Exception e) {
		} finally {
			postMessage(arg0.getId(), true);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.fragment_register, container, false);
		actionBar = (ActionBar) contentView.findViewById(R.id.actionBar);
		actionBar.setFragment((BaseFragment) this);
		submitButton = (Button) contentView.findViewById(R.id._Register);
		submitButton.setOnClickListener(this);
		accountInput = (EditText) contentView.findViewById(R.id._Account);
		passwordInput = (EditText) contentView.findViewById(R.id._Password);
		confirmInput = (EditText) contentView.findViewById(R.id._confirmPwd);
		passwordInput = (EditText) contentView.findViewById(R.id._Password);
		// Saved state takes precedence over the arguments.
		if (savedInstanceState != null)
			this.userType = savedInstanceState.getInt("TYPE");
		else if (getArguments() != null)
			this.userType = getArguments().getInt("TYPE");
		return contentView;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("TYPE", userType);
		super.onSaveInstanceState(outState);
	}
}

/*
 * Collects an account and password, sends a login request, and on success stores the login name,
 * closes itself and reports its type value to the callback. The register and forgot-password
 * buttons open other screens and pass the callback or the typed account along. The type comes from
 * the arguments or saved state, and it is saved again with the typed fields. The password field is
 * emptied on every start.
 */
package com.TalleZa.UI.Fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.TalleZa.R;
import com.TalleZa.Common.ActionBar;
import com.TalleZa.Common.ApiClient;
import com.TalleZa.Common.BaseFragment;
import com.TalleZa.Common.DialogCallback;
import com.TalleZa.Common.DialogUtil;
import com.TalleZa.entity.UserSession;

import api.request.LoginRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginFragment extends BaseFragment implements
		OnClickListener{

	private EditText accountInput;
	private EditText passwordInput;
	private Button loginButton;
	private Button registerButton;
	/**
	 * Held only in a field, so it is null after the framework recreates the fragment, and no
	 * result is then reported.
	 */
	private RegisterCallback resultListener;
	/**
	 * An opaque value passed through unchanged to RegisterFragment and to onRegistered.
	 */
	private int type;
	private Button forgetPasswordButton;
	
	/**
	 * Public for the framework, which recreates the fragment; the app creates it through newInstance.
	 */
	public LoginFragment() {
	}

	public static LoginFragment newInstance(int type,RegisterCallback resultListener) {
		LoginFragment fragment = new LoginFragment();

		Bundle args = new Bundle();
		args.putInt("TYPE", type);
		fragment.setArguments(args);
		
		fragment.resultListener = resultListener;

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.fragment_login, container,
				false);
		
		actionBar = (ActionBar) contentView.findViewById(R.id.action_bar);
		actionBar.setFragment(this);
		
		registerButton = (Button) contentView.findViewById(R.id.register);
		registerButton.setOnClickListener(this);
		
		forgetPasswordButton=(Button) contentView.findViewById(R.id.forget_password);
		forgetPasswordButton.setOnClickListener(this);
		
		loginButton = (Button) contentView.findViewById(R.id.login_button);
		loginButton.setOnClickListener(this);

		accountInput = (EditText) contentView.findViewById(R.id.account); 
		passwordInput = (EditText) contentView.findViewById(R.id.password);

		UserSession session=UserSession.getInstance();
		String userName=session.getLoginName();
		accountInput.setText(userName);
		// Restored values replace the stored login name that was just filled in.
		if (savedInstanceState != null) {
			this.type=savedInstanceState.getInt("TYPE");
			accountInput.setText(savedInstanceState.getString("ACCOUNT"));
			passwordInput.setText(savedInstanceState.getString("PASSWORD"));
		} else {
			Bundle args = getArguments();
			if (args != null) {
				this.type=args.getInt("TYPE");
			}
		}
		// When a login name is stored, focus moves to the password field so the user only has to
		// type the password.
		if (!TextUtils.isEmpty(userName))
			passwordInput.requestFocus();

		return contentView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("TYPE", this.type);
		outState.putString("PASSWORD", passwordInput.getText().toString());
		outState.putString("ACCOUNT", accountInput.getText().toString());

		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		if (passwordInput != null)
			passwordInput.setText("");
		super.onStart();
	}

	@Override
	public void onResult(Object data, int type) {
			JSONObject responseJson = (JSONObject) data;
			if (type == ApiClient.apiCode1) {
				UserSession session = UserSession.getInstance();
				try {
					session.handleLoginResponse(responseJson);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (session.isSuccess()) {
					session.putValue(activity,"LOGINNAME",accountInput.getText().toString());
					popSelf();
					if (resultListener != null)
						resultListener.onRegistered(this.type);
				} else
					DialogUtil.showMessageDialog(activity, session.getMessage());
			}
			super.onResult(data, type);
	}

	@Override
	public void onClick(View v) {
		if (v==registerButton)
		{
			RegisterFragment fragment=RegisterFragment.newInstance(type, resultListener);
			activity.pushFragment(this, fragment);
		}
		else  if (v==forgetPasswordButton)
		{
			ForgetPasswordFragment fragment=ForgetPasswordFragment.newInstance(accountInput.getText().toString());
			activity.pushFragment(this, fragment);
		}
		else if (TextUtils.isEmpty(accountInput.getText())) {
		 DialogUtil.showMessageDialog(activity, R.string.prompt_empty_userName);
		}
		 else if (TextUtils.isEmpty(passwordInput.getText()))
			DialogUtil.showMessageDialog(activity, R.string.prompt_empty_password);
		else {
			String userName = accountInput.getText().toString();
			String password = passwordInput.getText().toString();
			DialogCallback dialogCallback = new DialogCallback(this,
			DialogUtil.showDialogResCancelable(activity,R.string.Logging,null));
			try {
				super.sendRequest(
						LoginRequest.create(userName,  password, ApiClient.apiCode1, dialogCallback));
			} catch (Exception e) {
				
			}
		}				
	}
}

/*
 * Confirm-button handler for the logout dialog opened by MemberCenterLogoutClickListener. It
 * closes the dialog, sends a logout request through the activity, clears the UserSession and
 * updates the member center's login state. It then posts RefreshMainFragmentsTask to run 50 ms
 * later.
 */
package com.TalleZa.UI.Fragment;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import com.TalleZa.Common.ApiClient;
import com.TalleZa.Common.BaseFragmentActivity;
import com.TalleZa.entity.UserSession;
import api.request.LogoutRequest;

final class LogoutConfirmClickListener implements
		android.view.View.OnClickListener {

	LogoutConfirmClickListener(
			MemberCenterLogoutClickListener memberCenterLogoutClickListener,
			Dialog dialog) {
		parent = memberCenterLogoutClickListener;
		this.dialog = dialog;
	}

	public final void onClick(View view) {
		dialog.dismiss();
		BaseFragmentActivity baseFragmentActivity = parent.fragment.activity;
		BaseFragmentActivity baseFragmentActivity1 = parent.fragment.activity;
		baseFragmentActivity.sendRequest(LogoutRequest.create(ApiClient.logoutApiCode));
		UserSession.getInstance().logout();
		parent.fragment.updateLoginState();
		(new Handler()).postDelayed(new RefreshMainFragmentsTask(this), 50L);
	}

	private final Dialog dialog;
	/**
	 * Gives this listener and RefreshMainFragmentsTask access to the member center fragment and
	 * its activity.
	 */
	final MemberCenterLogoutClickListener parent;
}

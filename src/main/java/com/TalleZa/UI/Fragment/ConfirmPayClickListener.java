/*
 * Handles the confirm button of a withdrawal dialog. It closes that dialog, shows a cancelable
 * progress dialog, and sends an ApplyWithdrawalRequest built from the pay type and the account
 * text typed into the fragment. The request is given a DialogCallback that holds the fragment and
 * the new progress dialog.
 */
package com.TalleZa.UI.Fragment;

import android.app.Dialog;
import android.view.View;

import com.TalleZa.Common.ApiClient;
import com.TalleZa.Common.BaseFragmentActivity;
import com.TalleZa.Common.DialogCallback;
import com.TalleZa.Common.DialogUtil;

import api.request.ApplyWithdrawalRequest;

final class ConfirmPayClickListener implements View.OnClickListener {
	final CashOutFragment fragment;
	private final Dialog dialog;
	private final int payType;

	ConfirmPayClickListener(
			CashOutFragment cashoutfragment, Dialog dialog, int paramInt) {
		fragment = cashoutfragment;
		this.dialog = dialog;
		this.payType = paramInt;
	}

	@Override
	public void onClick(View paramView) {
		dialog.dismiss();
		DialogCallback dialogcallback = new DialogCallback(
				fragment,
				DialogUtil.showDialogResCancelable(fragment.activity , 2131427347 , fragment));

		try {
			BaseFragmentActivity baseactivity = fragment.activity;
			ApplyWithdrawalRequest applywithdrawalrequest = ApplyWithdrawalRequest.create(
					payType, fragment.accountEdit.getText()
							.toString(), ApiClient.apiCode23, dialogcallback);
			fragment.sendRequest(applywithdrawalrequest);
			return;
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return;
	}
}

/*
 * Updates the send-code button of ModifyPhoneFragment on each tick posted by
 * PhoneCodeCountdownTask. While countdown is positive, the button shows the remaining count and
 * stays disabled. At zero or below, the button is re-enabled with its normal text, the timer is
 * cancelled and phone input is unlocked. Nothing is updated once the activity is finishing.
 */
package com.TalleZa.UI.Fragment;

import android.os.Handler;
import android.os.Message;

final class PhoneCodeCountdownHandler extends Handler {

	PhoneCodeCountdownHandler(ModifyPhoneFragment modifyphonefragment) {
		fragment = modifyphonefragment;
	}

	public final void handleMessage(Message message) {
		if (fragment.activity.isFinishing())
			return;
		if (Thread.currentThread().isInterrupted())
			return;
		if (fragment.countdown > 0) {
			fragment.sendCodeButton.setText(
					String.format(
							fragment.activity.getResources().getString(
									2131427584, new Object[] {
											Integer.valueOf(fragment.countdown)
									}))
							.toString());
			fragment.sendCodeButton.setTextColor(
					fragment.activity.getResources().getColor(
							2131230741));
			fragment.sendCodeButton.setEnabled(false);
		} else {
			fragment.sendCodeButton.setText(
					2131427515);
			fragment.sendCodeButton.setTextColor(
					fragment.activity.getResources().getColor(
							2131230735));
			fragment.sendCodeButton.setEnabled(true);
			fragment.timer.cancel();
			fragment.phoneInput.setEnabled(true);
		}
		super.handleMessage(message);
	}

	final ModifyPhoneFragment fragment;
}

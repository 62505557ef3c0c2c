/*
 * TimerTask that decrements the fragment's countdown and posts an empty message to its
 * countdownHandler, which updates the button on the handler's thread.
 */
package com.TalleZa.UI.Fragment;

import java.util.TimerTask;

final class PhoneCodeCountdownTask extends TimerTask {

	PhoneCodeCountdownTask(ModifyPhoneFragment modifyphonefragment) {
		fragment = modifyphonefragment;
	}

	public final void run() {
		fragment.countdown = fragment.countdown - 1;
		fragment.countdownHandler.sendEmptyMessage(10000);
	}

	final ModifyPhoneFragment fragment;
}

/*
 * Redraws the resend button on each tick posted by CountdownTask. While countdown is positive, the
 * button shows the remaining count and stays disabled. At zero or below, it is re-enabled, the
 * timer is cancelled and the phone field is unlocked.
 */
package com.TalleZa.UI.Fragment;

import android.os.Handler;
import android.os.Message;

import com.TalleZa.R;

final class CountdownHandler extends Handler {
    final ForgetPasswordFragment fragment;

    CountdownHandler(ForgetPasswordFragment fragment) {
	this.fragment = fragment;
    }

    public final void handleMessage(Message message) {
	// Ticks are dropped once the activity is finishing or the handling thread is interrupted.
	if ((fragment.activity.isFinishing())
		|| (Thread.currentThread().isInterrupted()))
	    return;
	if (fragment.countdown > 0) {
	    fragment.sendCodeButton.setText(String.format(fragment.activity
		    .getResources().getString(R.string.voip_countdown_progress,
		    new Object[] { Integer.valueOf(fragment.countdown) })));
	    fragment.sendCodeButton.setEnabled(false);
	} else {
	    fragment.sendCodeButton.setText(R.string.voip_count_down_done);
	    fragment.sendCodeButton.setEnabled(true);
	    fragment.timer.cancel();
	    fragment.phoneEditText.setEnabled(true);
	}
	super.handleMessage(message);
    }
}

/*
 * On each timer run, lowers the fragment's countdown by one and posts an empty message to its
 * handler. Starting at 3, the ticks show 2 and then 1, then reset the button at 0.
 */
package com.TalleZa.UI.Fragment;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {
    final ForgetPasswordFragment fragment;

    CountdownTask(ForgetPasswordFragment fragment) {
	this.fragment = fragment;
    }

    public final void run() {
	fragment.countdown -= 1;
	fragment.handler.sendEmptyMessage(10000);
    }
}

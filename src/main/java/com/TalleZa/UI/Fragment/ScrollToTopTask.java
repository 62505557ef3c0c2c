/*
 * Runnable that scrolls the given ScrollView back to its top-left corner; the BookingFragment
 * reference is only stored.
 */
package com.TalleZa.UI.Fragment;

import android.widget.ScrollView;

final class ScrollToTopTask implements Runnable{
	private final ScrollView scrollView;
	final BookingFragment fragment;
	ScrollToTopTask(BookingFragment fragment, ScrollView scrollView) {
		this.fragment = fragment;
		this.scrollView = scrollView;
	}

	@Override
	public final void run() {
		this.scrollView.scrollTo(0, 0);
	}
}

/*
 * Runnable that scrolls the given ScrollView to x 0, y 0, its top-left corner, each time it runs.
 */
package com.TalleZa.UI.Fragment;

import android.widget.ScrollView;

final class OrderDetailScrollTopTask implements Runnable {

	OrderDetailScrollTopTask(OrderDetailFragment orderdetailfragment,
			ScrollView scrollview) {
		fragment = orderdetailfragment;
		scrollView = scrollview;
	}

	public void run() {
		scrollView.scrollTo(0, 0);
	}

	private final ScrollView scrollView;
	final OrderDetailFragment fragment;
}

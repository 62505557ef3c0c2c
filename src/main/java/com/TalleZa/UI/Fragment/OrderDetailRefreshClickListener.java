/*
 * Click handler that only delegates to OrderDetailFragment.refreshOrder, so the refresh logic
 * lives entirely in the fragment.
 */
package com.TalleZa.UI.Fragment;

import android.view.View;

final class OrderDetailRefreshClickListener implements
		android.view.View.OnClickListener {

	OrderDetailRefreshClickListener(OrderDetailFragment orderdetailfragment) {
		fragment = orderdetailfragment;
	}

	public void onClick(View view) {
		fragment.refreshOrder();
	}

	final OrderDetailFragment fragment;
}

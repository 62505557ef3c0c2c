/*
 * Caches one order row's title, quantity, time, status and code views for OrderListAdapter; the
 * byte constructor exposes the private one.
 */
package com.TalleZa.UI.Fragment;

import android.widget.TextView;

final class OrderViewHolder {

	TextView titleText;
	TextView quantityText;
	TextView timeText;
	TextView statusText;
	TextView codeText;
	final OrderListAdapter owner;

	private OrderViewHolder(
			OrderListAdapter orderlistadapter) {
		owner = orderlistadapter;
	}

	OrderViewHolder(OrderListAdapter orderlistadapter, byte b) {
		this(orderlistadapter);
	}

}

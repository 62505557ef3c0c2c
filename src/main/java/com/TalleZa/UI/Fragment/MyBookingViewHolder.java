/*
 * Caches the six text views of one MyBookingAdapter row; the byte-argument constructor used by the
 * adapter only forwards to the private one.
 */
package com.TalleZa.UI.Fragment;

import android.widget.TextView;

final class MyBookingViewHolder {

	private MyBookingViewHolder(MyBookingAdapter mybookingadapter) {
		adapter = mybookingadapter;
	}

	MyBookingViewHolder(MyBookingAdapter mybookingadapter, byte byte0) {
		this(mybookingadapter);
	}

	final MyBookingAdapter adapter;
	TextView checkInText;
	TextView checkOutText;
	TextView hotelName;
	TextView orderIdText;
	TextView priceText;
	TextView statusText;
}

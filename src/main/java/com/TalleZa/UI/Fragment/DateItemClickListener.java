/*
 * Applies a tap in the nights list. The tapped item's dayOffset becomes the fragment's stay
 * length, and the checkout date is set that many days after check-in. The checkout view is then
 * refreshed and the date popup closed.
 */
package com.TalleZa.UI.Fragment;

import android.view.View;
import android.widget.AdapterView;

import com.TalleZa.Common.AppUtils;

import java.text.ParseException;
import java.util.Calendar;

final class DateItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final QueryHotelFragment fragment;

	DateItemClickListener(
			QueryHotelFragment queryhotelfragment) {
		fragment = queryhotelfragment;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		DateItem dateitem = fragment.dateAdapter.getItemAt(i);
		fragment.dayOffset = dateitem.dayOffset;
		Calendar calendar = Calendar.getInstance();
		try {
			// If the check-in string fails to parse, the calendar keeps the current time, so
			// checkout is counted from now.
			calendar.setTime(AppUtils.dateFormat.parse(fragment.query.checkInDate));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Field 5 is Calendar.DATE; e.g. check-in on the 10th with offset 3 gives checkout on the
		// 13th, rolling into the next month when needed.
		calendar.add(5, fragment.dayOffset);
		fragment.query.checkOutDate = AppUtils.dateFormat.format(calendar.getTime());
		String s = (new StringBuilder()).append(fragment.query.checkOutDate).append(" ")
				.append(fragment.query.getCheckOutWeekday()).toString();
		fragment.checkOutView.setText(s);
		fragment.datePopup.dismiss();
	}

}

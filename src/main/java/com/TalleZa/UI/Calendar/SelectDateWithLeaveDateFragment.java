package com.TalleZa.UI.Calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.TalleZa.R;
import com.TalleZa.Common.AppUtils;

import java.util.Date;

/**
 * Picks a stay: the first tap picks the check-in day, the next a check-out day after it, at most
 * AppUtils.maxNights nights on and within the booking window (a day before it picks check-in
 * again). Then the dialog closes and the listener gets both days as "yyyy-MM-dd".
 */
public class SelectDateWithLeaveDateFragment extends CalendarDialogFragment {
	private DateRangeListener listener;
	private TextView hint;

	public static SelectDateWithLeaveDateFragment newInstance(String checkIn, String checkOut, DateRangeListener listener) {
		SelectDateWithLeaveDateFragment fragment = new SelectDateWithLeaveDateFragment();
		fragment.setArguments(dates(checkIn, checkOut));
		fragment.listener = listener;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Found after super.onCreateView has inflated layout().
		hint = (TextView) view.findViewById(R.id.calendar_hint);
		return view;
	}

	@Override
	int layout() {
		return R.layout.select_date_and_leavedate_fragment;
	}

	@Override
	boolean isSelectable(long day) {
		// A day after start while end is 0 is a check-out: at most start + maxNights days and
		// never past lastDay, so a start of today + 88 allows 2 nights. end is 0 after a check-in
		// tap, or when checkOut was missing or unreadable.
		if (end == 0 && day > start)
			return day <= lastDay && day <= plusDays(start, AppUtils.maxNights);
		return day >= today && day < lastDay;
	}

	@Override
	void onDayPicked(long day) {
		// The same test as isSelectable, so a day accepted there as check-out ends the pick.
		if (end == 0 && day > start) {
			end = day;
			dismiss();
			if (listener != null)
				listener.onDatesSelected(AppUtils.dateFormat.format(new Date(start)), AppUtils.dateFormat.format(new Date(end)));
			return;
		}
		// A new check-in clears end, so the next later tap is read as check-out.
		start = day;
		end = 0;
		hint.setText(R.string.calendar_pick_checkout);
		adapter.notifyDataSetChanged();
	}
}

package com.TalleZa.UI.Calendar;

import com.TalleZa.R;

import java.util.Date;

/**
 * Picks a check-in day, from today to the last day of the booking window; the current stay is
 * shown. A pick closes the dialog and goes to the listener.
 */
public class SelectDateFragment extends CalendarDialogFragment {
	private DateSelectListener listener;

	public static SelectDateFragment newInstance(String checkIn, String checkOut, DateSelectListener listener) {
		SelectDateFragment fragment = new SelectDateFragment();
		fragment.setArguments(dates(checkIn, checkOut));
		fragment.listener = listener;
		return fragment;
	}

	@Override
	int layout() {
		return R.layout.select_date_fragment;
	}

	@Override
	boolean isSelectable(long day) {
		// With a 90-day window, check-in runs from today through today + 89; lastDay itself is
		// only a check-out day.
		return day >= today && day < lastDay;
	}

	@Override
	void onDayPicked(long day) {
		// The dialog is dismissed before the listener runs; the day is at 00:00 local time.
		dismiss();
		if (listener != null)
			listener.onDateSelected(new Date(day));
	}
}

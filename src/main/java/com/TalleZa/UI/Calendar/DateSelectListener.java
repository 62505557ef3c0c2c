package com.TalleZa.UI.Calendar;

import java.util.Date;

/** Receives the day picked in SelectDateFragment, at 00:00. */
public interface DateSelectListener {
	/**
	 * The day lies from today up to the day before lastDay.
	 */
	void onDateSelected(Date date);
}

package com.TalleZa.UI.Calendar;

/** Receives the stay picked in SelectDateWithLeaveDateFragment, both days as "yyyy-MM-dd". */
public interface DateRangeListener {
	/**
	 * Check-out is after check-in and at most AppUtils.maxNights days later.
	 */
	void onDatesSelected(String checkInDate, String checkOutDate);
}

/*
 * Holds one choice in the nights picker: its night count (dayOffset), label, checkout date and
 * that date's text, and whether it is the current choice.
 */
package com.TalleZa.UI.Fragment;

import java.util.Date;

final class DateItem {
	int dayOffset;
	String label;
	Date date;
	String dateString;
	boolean selected;
	final QueryHotelFragment owner;

	private DateItem(
			QueryHotelFragment queryhotelfragment) {
		super();
		owner = queryhotelfragment;
	}

	DateItem(QueryHotelFragment queryhotelfragment, byte b) {
		this(queryhotelfragment);
	}

}

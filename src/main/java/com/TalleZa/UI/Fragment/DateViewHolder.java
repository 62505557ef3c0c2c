/*
 * Caches one date row's nights text, date text and check icon for DateListAdapter; the byte
 * constructor exposes the private one to the package.
 */
package com.TalleZa.UI.Fragment;

import android.widget.ImageView;
import android.widget.TextView;

final class DateViewHolder {

	final DateListAdapter owner;
	ImageView checkIcon;
	TextView dateText;
	TextView nightsText;

	private DateViewHolder(
			DateListAdapter datelistadapter) {
		super();
		owner = datelistadapter;
	}

	DateViewHolder(DateListAdapter datelistadapter, byte b) {
		this(datelistadapter);
	}

}

/*
 * Builds and shows seven stay-length choices for the hotel query, one to seven nights, each paired
 * with its checkout date. updateDates rebuilds the list from a check-in date and marks the item
 * whose night count equals the fragment's dayOffset. getView then colors that row and shows its
 * check icon. DateItemClickListener reads the tapped item back through getItemAt.
 */
package com.TalleZa.UI.Fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.TalleZa.Common.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

final class DateListAdapter extends BaseAdapter {
	final QueryHotelFragment fragment;
	private List dates;
	/**
	 * Text colors are read from resources once, in the constructor; getView switches each row
	 * between the normal and the selected color.
	 */
	private int normalColor;
	private int selectedColor;

	private DateListAdapter(
			QueryHotelFragment queryhotelfragment) {
		super();
		fragment = queryhotelfragment;
		selectedColor = queryhotelfragment.getActivity().getResources()
				.getColor(2131230743);
		normalColor = queryhotelfragment.getActivity().getResources()
				.getColor(2131230741);
	}

	DateListAdapter(QueryHotelFragment queryhotelfragment, byte b) {
		this(queryhotelfragment);
	}

	/**
	 * Returns the list position of the selected item. It returns 0 when dayOffset lies outside 1
	 * to 7, in which case no item is marked.
	 */
	public final int updateDates(Date date) {
		int i;
		dates = new ArrayList();

		Calendar calendar;
		calendar = Calendar.getInstance();
		long calDayBegin = AppUtils.getDayStart(calendar)
				+ AppUtils.maxDays * AppUtils.dayMillis;
		calendar.setTime(date);
		long checkDayBegin = AppUtils.getDayStart(calendar);
		i = (int) ((calDayBegin - checkDayBegin) / AppUtils.dayMillis);
		if (i <= 1)
			i = 1;
		Math.min(i, AppUtils.maxNights);
		i = 0;
		// The calendar moves one day before each item is created, so item m's date is check-in
		// plus m days; e.g. check-in on the 1st gives the 2nd through the 8th.
		for (int m = 1; m <= 7; m++) {
			calendar.add(5, 1);
			DateItem dateitem = new DateItem(fragment, (byte) 0);
			dateitem.dayOffset = m;
			if (fragment.dayOffset == m) {
				dateitem.selected = true;
				i = m - 1;
			}
			dateitem.label = (new StringBuilder()).append(m).append("晚")
					.toString();
			dateitem.date = calendar.getTime();
			dateitem.dateString = AppUtils.formatDate(dateitem.date);
			dates.add(dateitem);
		}
		// Notifies the attached list so it redraws with the new items.
		notifyDataSetChanged();
		return i;
	}

	/**
	 * Inflates a row once and keeps its views in a DateViewHolder tag. Recycled rows are rebound
	 * in full, including colors and the check icon, because they may carry another item's
	 * selection.
	 */
	public View getView(int position, View convertView, ViewGroup view) {
		DateViewHolder daterow;
		if (convertView == null) {
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(
					2130903125, null);
			daterow = new DateViewHolder(this, (byte) 0);
			daterow.nightsText = (TextView) convertView
					.findViewById(2131099927);
			daterow.dateText = (TextView) convertView
					.findViewById(2131099928);
			daterow.checkIcon = (ImageView) convertView
					.findViewById(2131099929);
			convertView.setTag(daterow);
		} else {
			daterow = (DateViewHolder) convertView.getTag();
		}
		DateItem dateItem = getItemAt(position);
		daterow.nightsText.setText(dateItem.label);
		daterow.dateText.setText(dateItem.dateString);
		if (dateItem.selected) {
			daterow.nightsText.setTextColor(selectedColor);
			daterow.dateText.setTextColor(selectedColor);
			daterow.checkIcon.setVisibility(0);
		} else {
			daterow.nightsText.setTextColor(normalColor);
			daterow.dateText.setTextColor(normalColor);
			daterow.checkIcon.setVisibility(8);
		}
		return convertView;
	}

	/**
	 * Returns null while the list is unbuilt or empty; otherwise the position must lie within the
	 * seven items.
	 */
	public DateItem getItemAt(int i) {
		return dates == null || dates.size() == 0 ? null : (DateItem) dates
				.get(i);
	}

	@Override
	public int getCount() {
		// Zero until the first updateDates call.
		return dates == null ? 0 : dates.size();
	}

	@Override
	public Object getItem(int arg0) {
		return getItemAt(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}
}

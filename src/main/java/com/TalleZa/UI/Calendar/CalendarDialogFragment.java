/*
 * Shows a month grid of day cells and hands taps to the subclass. onCreate fixes today, the window
 * end and the stay from the arguments, and picks the first month shown. onCreateView builds the
 * weekday header and the grid, then showMonth fills days with blank cells and each day's 00:00.
 * The arrows move the month and call showMonth again; a tap on a day asks isSelectable, then calls
 * onDayPicked or shows a toast. DayAdapter colours each cell from start, end and isSelectable, so
 * a subclass that changes them must notify adapter.
 */
package com.TalleZa.UI.Calendar;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.TalleZa.R;
import com.TalleZa.Common.AppUtils;
import com.TalleZa.Common.DialogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A dialog showing one month of days at a time, from this month to the month that closes the
 * booking window (AppUtils.maxDays from today). The arguments "checkIn" and "checkOut"
 * ("yyyy-MM-dd") mark the current stay; the subclasses say which days can be picked and what a
 * pick does. Days are kept as their 00:00 in milliseconds, 0 for none.
 */
abstract class CalendarDialogFragment extends DialogFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
	long today;
	/** The last check-out day of the booking window; the last check-in day is the one before. */
	long lastDay;
	/**
	 * start and end are compared for equality with the grid's values, which works because all of
	 * them are 00:00 of a day.
	 */
	long start;
	long end;
	private final Calendar month = Calendar.getInstance();
	private final List<Long> days = new ArrayList<Long>();
	/**
	 * The count of blank cells before the 1st; the cell at position p shows day p - leading + 1.
	 */
	private int leading;
	private TextView title;
	private View prev;
	private View next;
	/**
	 * Package-visible so a subclass can redraw the cells after changing start or end.
	 */
	BaseAdapter adapter;

	static Bundle dates(String checkIn, String checkOut) {
		Bundle args = new Bundle();
		args.putString("checkIn", checkIn);
		args.putString("checkOut", checkOut);
		return args;
	}

	abstract int layout();

	abstract boolean isSelectable(long day);

	abstract void onDayPicked(long day);

	/**
	 * Adds calendar days, so the result stays at 00:00 even across a daylight-saving change, where
	 * adding dayMillis would not.
	 */
	long plusDays(long day, int count) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(day);
		calendar.add(Calendar.DATE, count);
		return calendar.getTimeInMillis();
	}

	private static long parse(String date) {
		try {
			return AppUtils.dateFormat.parse(date).getTime();
		} catch (Exception e) {
			// A missing or unreadable date becomes 0, meaning no day.
			return 0;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, 0);
		// Midnight today, so it equals the grid value of today's cell.
		today = AppUtils.getDayStart(Calendar.getInstance());
		lastDay = plusDays(today, AppUtils.maxDays);
		start = parse(getArguments().getString("checkIn"));
		end = parse(getArguments().getString("checkOut"));
		// The check-in's month is shown first when check-in lies from today up to, but not
		// including, lastDay; otherwise this month is shown, as it is for a check-in of 0.
		month.setTimeInMillis(start >= today && start < lastDay ? start : today);
		month.set(Calendar.DAY_OF_MONTH, 1);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(layout(), container, false);
		title = (TextView) view.findViewById(R.id.calendar_title);
		prev = view.findViewById(R.id.calendar_prev);
		next = view.findViewById(R.id.calendar_next);
		prev.setOnClickListener(this);
		next.setOnClickListener(this);
		LinearLayout names = (LinearLayout) view.findViewById(R.id.calendar_day_names);
		SimpleDateFormat nameFormat = new SimpleDateFormat(getString(R.string.day_name_format));
		Calendar calendar = Calendar.getInstance();
		// Starts the header on a Sunday, the same weekday that showMonth counts leading blanks
		// from.
		calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
		for (int i = 0; i < 7; i++, calendar.add(Calendar.DATE, 1)) {
			TextView name = new TextView(getActivity());
			name.setGravity(Gravity.CENTER);
			name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.calendar_text_small));
			name.setText(nameFormat.format(calendar.getTime()));
			names.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		GridView grid = (GridView) view.findViewById(R.id.calendar_grid);
		adapter = new DayAdapter();
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(this);
		showMonth();
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Widens the dialog to the screen's width; this is done here because the dialog's window
		// exists by onStart.
		getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	private void showMonth() {
		title.setText(new SimpleDateFormat(getString(R.string.month_name_format)).format(month.getTime()));
		Calendar calendar = (Calendar) month.clone();
		days.clear();
		// For example, a month whose 1st is a Wednesday (DAY_OF_WEEK 4) gets 3 blank cells.
		leading = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		for (int i = 0; i < leading; i++)
			days.add(0L);
		// After this loop calendar holds the 1st of the next month, which the next-arrow check
		// compares with lastDay.
		for (int n = calendar.getActualMaximum(Calendar.DAY_OF_MONTH); n > 0; n--, calendar.add(Calendar.DATE, 1))
			days.add(calendar.getTimeInMillis());
		// An earlier month holds window days while this one starts after today; a later one
		// while the window reaches past this month.
		prev.setEnabled(month.getTimeInMillis() > today);
		next.setEnabled(calendar.getTimeInMillis() <= lastDay);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View view) {
		month.add(Calendar.MONTH, view == prev ? -1 : 1);
		showMonth();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		long day = days.get(position);
		// Blank padding cells take no tap.
		if (day == 0)
			return;
		if (isSelectable(day))
			onDayPicked(day);
		else
			DialogUtil.showToast(getActivity(), getString(R.string.invalid_date, AppUtils.maxDays, AppUtils.maxNights));
	}

	/** One cell a day: picked days, the days between them, today and days that can't be picked each in their colours. */
	private final class DayAdapter extends BaseAdapter {
		public int getCount() {
			return days.size();
		}

		public Object getItem(int position) {
			return days.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			TextView cell = (TextView) convertView;
			if (cell == null) {
				cell = new TextView(getActivity());
				cell.setGravity(Gravity.CENTER);
				cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.calendar_text_medium));
				cell.setHeight(getResources().getDimensionPixelSize(R.dimen.calendar_cell_height));
			}
			long day = days.get(position);
			int text = R.color.calendar_text_active;
			int back = R.color.calendar_active_month_bg;
			// The first matching case wins: picked end days, then the stay's inner days, then days
			// that can't be picked, then today.
			if (day == 0) {
				back = R.color.calendar_bg;
			} else if (day == start || day == end) {
				text = R.color.calendar_text_selected;
				back = R.color.calendar_selected_day_bg;
			} else if (start < day && day < end) {
				back = R.color.calendar_selected_range_bg;
			} else if (!isSelectable(day)) {
				text = R.color.calendar_text_inactive;
				back = R.color.calendar_inactive_month_bg;
			} else if (day == today) {
				text = R.color.calendar_text_today;
			}
			// Today's cell shows the today label instead of its number.
			cell.setText(day == 0 ? "" : day == today ? getString(R.string.calendar_today) : String.valueOf(position - leading + 1));
			cell.setTextColor(getResources().getColor(text));
			cell.setBackgroundColor(getResources().getColor(back));
			return cell;
		}
	}
}

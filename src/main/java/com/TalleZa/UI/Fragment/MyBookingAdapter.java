/*
 * Binds a BookingListResponse's orders to list rows for MyBookingFragment and opens an order's
 * detail when its row is touched. getView reuses a MyBookingViewHolder kept as the view tag,
 * stores the row's BookingInfo under a second keyed tag, and fills the text from formatted
 * resource strings. onTouch reads that keyed tag back when the finger lifts and pushes an
 * OrderDetailFragment through the fragment's activity.
 */
package com.TalleZa.UI.Fragment;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.TalleZa.entity.BookingInfo;
import com.TalleZa.entity.BookingListResponse;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class MyBookingAdapter extends BaseAdapter implements
		android.view.View.OnTouchListener {

	public MyBookingAdapter(MyBookingFragment mybookingfragment,
			Context context, BookingListResponse bookinglistresponse) {
		// Pattern 0 prints a whole number with no decimals: for example, 359.6 becomes 360.
		priceFormat = new DecimalFormat("0");
		fragment = mybookingfragment;
		inflater = LayoutInflater.from(context);
		bookings = bookinglistresponse;
	}

	public int getCount() {
		// A null response or a null order list both count as empty, so the list shows no rows
		// instead of failing.
		return bookings == null || bookings.orders == null ? 0 : bookings.orders.size();
	}

	public Object getItem(int i) {
		return bookings.orders.get(i);
	}

	public long getItemId(int i) {
		return (long) i;
	}

	public View getView(int i, View view, ViewGroup viewgroup) {
		MyBookingViewHolder mybookingviewholder;
		if (view == null) {
			mybookingviewholder = new MyBookingViewHolder(this,
					(byte) 0);
			view = inflater.inflate(2130903111, null);
			mybookingviewholder.hotelName = (TextView) view
					.findViewById(2131099722);
			mybookingviewholder.checkInText = (TextView) view
					.findViewById(2131099822);
			mybookingviewholder.priceText = (TextView) view
					.findViewById(2131099755);
			mybookingviewholder.checkOutText = (TextView) view
					.findViewById(2131099823);
			mybookingviewholder.statusText = (TextView) view
					.findViewById(2131099753);
			mybookingviewholder.orderIdText = (TextView) view
					.findViewById(2131099752);
			// This listener is set only on newly inflated rows; recycled rows keep the one set at
			// their first inflation.
			view.setOnTouchListener(this);
			view.setClickable(true);
			view.setFocusable(true);
			view.setTag(mybookingviewholder);
		} else {
			mybookingviewholder = (MyBookingViewHolder) view
					.getTag();
		}
		BookingInfo bookinginfo = (BookingInfo) bookings.orders.get(i);
		// keep the row's booking for the touch handler
		view.setTag(2131099671, bookinginfo);
		mybookingviewholder.hotelName.setText(bookinginfo.shortName);
		// substring(5) drops the first five characters, so a ten-character value keeps its last
		// five; text shorter than five characters throws StringIndexOutOfBoundsException.
		mybookingviewholder.checkInText.setText(String.format(
				fragment.getResources().getString(2131427407,
						new Object[] { bookinginfo.checkIn
								.substring(5) })).toString());
		mybookingviewholder.orderIdText
				.setText(String.format(
						fragment.getResources()
								.getString(2131427408,
										new Object[] { bookinginfo.orderId })).toString());
		mybookingviewholder.checkOutText.setText(String.format(
				fragment.getResources().getString(2131427409,
						new Object[] { bookinginfo.checkOut
								.substring(5) })).toString());
		mybookingviewholder.statusText.setText(bookinginfo.orderStatusDesc);
		mybookingviewholder.priceText.setText(String.format(
				fragment.getResources().getString(2131427397,
						new Object[] { priceFormat.format(bookinginfo.totalPrice) }))
				.toString());
		return view;
	}

	public final boolean onTouch(View view, MotionEvent motionevent) {
		// Action 1 is MotionEvent.ACTION_UP, so the detail screen opens once per touch, when the
		// finger is lifted.
		if (motionevent.getAction() == 1) {
			BookingInfo bookinginfo = (BookingInfo) view
					.getTag(2131099671);
			OrderDetailFragment orderdetailfragment = OrderDetailFragment.newInstance(
					bookinginfo.orderId, fragment);
			fragment.activity.pushFragment(fragment, orderdetailfragment);
		}
		// Returning false leaves the event unconsumed, so the row's own click and press handling
		// still run.
		return false;
	}

	/**
	 * A null observer is ignored instead of being passed to BaseAdapter.
	 */
	public final void unregisterDataSetObserver(DataSetObserver datasetobserver) {
		if (datasetobserver != null)
			super.unregisterDataSetObserver(datasetobserver);
	}

	private BookingListResponse bookings;
	final MyBookingFragment fragment;
	private LayoutInflater inflater;
	private NumberFormat priceFormat;
}

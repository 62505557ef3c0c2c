/*
 * Lists the rooms of the fragment's current hotel, reading fragment.hotel.rooms on every call.
 * Each row is inflated once and its views are cached in a RoomViewHolder tag. Binding fills the
 * name, prices, remaining count and promotion icon, and wires up the book button. The button gets
 * the fragment as its click listener and the Room as its tag, so one listener serves every row and
 * reads the room from the clicked view.
 */
package com.TalleZa.UI.Fragment;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.TalleZa.R;
import com.TalleZa.entity.Room;

public final class HotelRoomAdapter extends BaseAdapter {
    LayoutInflater inflater;

    public HotelRoomAdapter(HotelDetailFragment fragment) {
	this.fragment = fragment;
	this.inflater = LayoutInflater.from(this.fragment.activity);
    }

    final HotelDetailFragment fragment;

    /**
     * A null hotel or a null room list counts as empty; getItem and getView assume both are
     * present.
     */
    public final int getCount() {
	if ((this.fragment.hotel == null) || (this.fragment.hotel.rooms == null))
	    return 0;

	return this.fragment.hotel.rooms.size();
    }

    public final Object getItem(int position) {
	return this.fragment.hotel.rooms.get(position);
    }

    public final long getItemId(int position) {
	// Every row reports the same id, 0.
	return 0L;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
	RoomViewHolder viewHolder;
	if (convertView == null) {
	    convertView = this.inflater.inflate(R.layout.item_room, null);
	    viewHolder = new RoomViewHolder(this);
	    viewHolder.nameView = ((TextView) convertView
		    .findViewById(R.id.tv_room_name));
	    viewHolder.discountView = ((TextView) convertView
		    .findViewById(R.id.tv_room_discount));
	    viewHolder.priceView = ((TextView) convertView
		    .findViewById(R.id.tv_room_new_price));
	    viewHolder.originalPriceView = ((TextView) convertView
		    .findViewById(R.id.tv_room_original_price));
	    viewHolder.bookButton = ((Button) convertView
		    .findViewById(R.id.btn_book));
	    viewHolder.noteView = ((TextView) convertView
		    .findViewById(R.id.tv_remaining_rooms));
	    viewHolder.labelView = ((TextView) convertView
		    .findViewById(R.id.tv_room_label));
	    viewHolder.icon = ((ImageView) convertView
		    .findViewById(R.id.icon_room));
	    // Strike through the original price
	    viewHolder.originalPriceView.getPaint().setFlags(
		    16);
	    convertView.setTag(viewHolder);
	} else {
	    viewHolder = (RoomViewHolder) convertView
		    .getTag();
	}
	Room room = (Room) this.fragment.hotel.rooms.get(position);
	viewHolder.nameView.setText(room.roomTypeName);
	// Both prices go through the fragment's numberFormat and the same string resource; they differ
	// only in using firstMarketPrice or firstMemberPrice.
	viewHolder.originalPriceView.setText((CharSequence) String.format(
		this.fragment
			.getResources()
			.getString(
				R.string.voip_item_hotel_price,
				new Object[] { this.fragment.numberFormat
					.format(room.firstMarketPrice) })));
	viewHolder.bookButton.setText(room.tip);
	// Only the exact bookType "NONE" disables booking; any other value, including null, enables
	// the button in green.
	if (!"NONE".equals(room.bookType)) {
	    viewHolder.bookButton.setEnabled(true);
	    viewHolder.bookButton.setBackgroundColor(this.fragment.activity
		    .getResources().getColor(R.color.green));
	} else {
	    viewHolder.bookButton.setEnabled(false);
	    viewHolder.bookButton.setBackgroundColor(this.fragment.activity
		    .getResources().getColor(R.color.gray_dark));
	}
	// INVISIBLE rather than GONE keeps the note's space in the row whether or not rooms remain.
	if (room.availableNum == 0)
	     viewHolder.noteView.setVisibility(View.INVISIBLE);
	else {
	    viewHolder.noteView.setVisibility(View.VISIBLE);
	    viewHolder.noteView.setText(String.format(
		    this.fragment.activity.getString(R.string.voip_remind_note),
		    Integer.valueOf(room.availableNum)));
	}
	viewHolder.priceView.setText(String.format(this.fragment.getResources()
		.getString(R.string.voip_item_hotel_price,
			new Object[] { this.fragment.numberFormat
				.format(room.firstMemberPrice) })));
	viewHolder.bookButton.setOnClickListener(this.fragment);
	if (room.isPromotion)
	     viewHolder.icon.setVisibility(View.VISIBLE);
	else
	     viewHolder.icon.setVisibility(View.GONE);
	// The tag is reset on every bind, so a recycled row's button always points at the room it now
	// shows.
	viewHolder.bookButton.setTag(room);
	return convertView;
    }

    /**
     * Null observers are dropped before they reach the base class.
     */
    public final void unregisterDataSetObserver(DataSetObserver observer) {
	if (observer != null)
	    super.unregisterDataSetObserver(observer);
    }
}

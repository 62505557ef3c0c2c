/*
 * Holds the views of one room row; HotelRoomAdapter looks them up once when the row is inflated
 * and reuses them through the view's tag when the row is recycled.
 */
package com.TalleZa.UI.Fragment;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class RoomViewHolder {
    Button bookButton;
    ImageView icon;
    TextView labelView;
    TextView noteView;

    TextView originalPriceView;
    TextView priceView;
    TextView discountView;
    TextView nameView;
    final HotelRoomAdapter adapter;

    public RoomViewHolder(HotelRoomAdapter adapter) {
	this.adapter = adapter;
    }
}

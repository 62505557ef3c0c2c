/*
 * Holds the views of one hotel row. They are looked up once when HotelListAdapter inflates the row
 * and kept in its tag, so recycled rows skip findViewById.
 */
package com.TalleZa.UI;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

public final class HotelViewHolder
{
  TextView addressText;
  TextView distanceText;
  TextView priceText;
  ImageView photoView;
  TextView nameText;
  TextView ratingText;
  ImageView thumbView1;
  ImageView thumbView2;
  ImageView thumbView3;

  View badgeView;
  RatingBar ratingBar;
  View ratingRow;
  final HotelListAdapter adapter;

  public HotelViewHolder(HotelListAdapter paramHotelListAdapter)
  {
    this.adapter = paramHotelListAdapter;
  }
  
  
}

/*
 * Holds the views of one favorites row. MyFavoriteAdapter.getView finds them once and keeps this
 * holder as the row's tag, so later binds of a reused row skip findViewById.
 */
package com.TalleZa.UI.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

public final class FavoriteViewHolder {

	public FavoriteViewHolder(MyFavoriteAdapter myfavoriteadapter) {
		adapter = myfavoriteadapter;
	}

	final MyFavoriteAdapter adapter;
	TextView addressText;
	ImageView thumbnail;
	TextView hotelName;
	TextView ratingText;
	ImageView photo1;
	ImageView photo2;
	ImageView photo3;
	View priceContainer;
	View detailButton;
	View deleteButton;
	RatingBar ratingBar;
}

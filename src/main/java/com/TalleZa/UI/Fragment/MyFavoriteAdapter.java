/*
 * Lists the HotelDetail favorites owned by MyFavoriteFragment and handles each row's detail and
 * delete buttons. getView binds a hotel into a reused FavoriteViewHolder and loads up to three
 * amenity images plus a brand image through the fragment's imageLoader. Both buttons carry the row
 * position as tag. onClick parses that tag back, then either removes the favorite or opens
 * HotelActivity, and finally toggles an empty-state view.
 */
package com.TalleZa.UI.Fragment;

import android.content.Intent;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.TalleZa.Common.FavoritesPrefs;
import com.TalleZa.UI.HotelActivity;
import com.TalleZa.entity.Amenity;
import com.TalleZa.entity.HotelDetail;
import com.TalleZa.entity.HotelQuery;

import java.text.DecimalFormat;
import java.text.NumberFormat;

final class MyFavoriteAdapter extends BaseAdapter implements
		android.view.View.OnClickListener {

	public MyFavoriteAdapter(MyFavoriteFragment myfavoritefragment) {
		priceFormat = new DecimalFormat("0");
		fragment = myfavoritefragment;
		inflater = LayoutInflater.from(myfavoritefragment.activity);
	}

	/**
	 * Returns null for a null list or an index past the end instead of throwing; a negative index
	 * still throws.
	 */
	private HotelDetail getFavoriteAt(int i) {
		HotelDetail hoteldetail = null;
		if (fragment.favorites != null && fragment.favorites.size() > i)
			hoteldetail = (HotelDetail) fragment.favorites.get(i);
		return hoteldetail;
	}

	public int getCount() {
		int i;
		if (fragment.favorites == null)
			i = 0;
		else
			i = fragment.favorites.size();
		return i;
	}

	public Object getItem(int i) {
		return getFavoriteAt(i);
	}

	public long getItemId(int i) {
		return 0L;
	}

	public View getView(int i, View view, ViewGroup viewgroup) {
		FavoriteViewHolder favoriteviewholder;
		if (view == null) {
			favoriteviewholder = new FavoriteViewHolder(this);
			view = inflater.inflate(2130903108, null);
			favoriteviewholder.photo1 = (ImageView) view
					.findViewById(2131099833);
			favoriteviewholder.photo2 = (ImageView) view
					.findViewById(2131099834);
			favoriteviewholder.photo3 = (ImageView) view
					.findViewById(2131099835);
			favoriteviewholder.priceContainer = view
					.findViewById(2131099814);
			favoriteviewholder.photo2 = (ImageView) view
					.findViewById(2131099834);
			favoriteviewholder.detailButton = view
					.findViewById(2131099743);
			favoriteviewholder.deleteButton = view
					.findViewById(2131099745);
			favoriteviewholder.detailButton.setOnClickListener(this);
			favoriteviewholder.deleteButton.setOnClickListener(this);
			favoriteviewholder.hotelName = (TextView) view
					.findViewById(2131099819);
			favoriteviewholder.addressText = (TextView) view
					.findViewById(2131099813);
			favoriteviewholder.ratingText = (TextView) view
					.findViewById(2131099816);
			favoriteviewholder.ratingBar = (RatingBar) view
					.findViewById(2131099815);
			favoriteviewholder.thumbnail = (ImageView) view
					.findViewById(2131099818);
			view.setTag(favoriteviewholder);
		} else {
			favoriteviewholder = (FavoriteViewHolder) view
					.getTag();
		}
		// This reads the list directly, unlike getItem, so the position must be in range.
		HotelDetail hoteldetail = (HotelDetail) fragment.favorites.get(i);
		// A score of exactly 0 hides the whole rating block (visibility 8 is GONE); any other
		// score shows it (0 is VISIBLE).
		if (hoteldetail.score == 0.0D)
			favoriteviewholder.priceContainer.setVisibility(8);
		else {
			favoriteviewholder.priceContainer.setVisibility(0);
			// The text shows the score with no decimals, so 4.5 becomes 4 under DecimalFormat's
			// half-even rounding, while the bar below gets the unrounded 4.5.
			favoriteviewholder.ratingText.setText(String.format(
					fragment.getResources().getString(2131427348,
							new Object[] { priceFormat.format(hoteldetail.score) })).toString());
			favoriteviewholder.ratingBar.setNumStars(5);
			favoriteviewholder.ratingBar.setIsIndicator(true);
			favoriteviewholder.ratingBar
					.setRating((float) hoteldetail.score);
		}
		// All three photo slots are hidden first, so a recycled row does not keep photos from a
		// hotel with more amenities.
		favoriteviewholder.photo1.setVisibility(8);
		favoriteviewholder.photo2.setVisibility(8);
		favoriteviewholder.photo3.setVisibility(8);
		// show at most the first three images
		for (int j = 0; j < hoteldetail.amenities.size(); j++) {
			Amenity amenity = (Amenity) hoteldetail.amenities.get(j);
			// With two amenities only photo1 and photo2 become visible and photo3 stays hidden;
			// with none, no photo shows.
			if (j == 0) {
				favoriteviewholder.photo1.setVisibility(0);
				fragment.imageLoader.displayImage(amenity.imageUrl,
						favoriteviewholder.photo1, fragment.secondaryImageOptions, fragment.imageCallback);
			} else if (j == 1) {
				favoriteviewholder.photo2.setVisibility(0);
				fragment.imageLoader.displayImage(amenity.imageUrl,
						favoriteviewholder.photo2, fragment.secondaryImageOptions, fragment.imageCallback);
			} else if (j == 2) {
				favoriteviewholder.photo3.setVisibility(0);
				fragment.imageLoader.displayImage(amenity.imageUrl,
						favoriteviewholder.photo3, fragment.secondaryImageOptions, fragment.imageCallback);
				break;
			}
		}

		favoriteviewholder.addressText.setText(hoteldetail.hotelName);
		favoriteviewholder.hotelName.setText(hoteldetail.address);
		// The position tags let onClick find the row's hotel; they are rewritten on every bind
		// because a recycled row changes position.
		favoriteviewholder.detailButton.setTag(Integer.valueOf(i));
		favoriteviewholder.deleteButton.setTag(Integer.valueOf(i));
		favoriteviewholder.deleteButton.setOnClickListener(this);
		favoriteviewholder.detailButton.setOnClickListener(this);
		String brandImg = hoteldetail.brandImgUrl;
		fragment.imageLoader.displayImage(brandImg, favoriteviewholder.thumbnail, fragment.primaryImageOptions, fragment.imageCallback);
		return view;
	}

	public final void onClick(View view) {
		// The clicked view's id is posted with false before the work and with true after it.
		fragment.postMessage(view.getId(), false);
		String string = view.getTag().toString();
		int i;
		HotelDetail hoteldetail;
		// The tag was set from an Integer in getView, so parsing its string gives back the row
		// position.
		i = Integer.parseInt(string);
		hoteldetail = getFavoriteAt(i);
		if (view.getId() == 2131099745) {
			// hoteldetail was read before this removal, so its hotelId is still available for
			// FavoritesPrefs; notifyDataSetChanged then rebinds the rows, so later position tags
			// shift down by one.
			fragment.favorites.remove(i);
			(new FavoritesPrefs(fragment.activity))
					.removeFavorite(hoteldetail.hotelId);
			notifyDataSetChanged();
		} else {
			// The HotelActivity intent carries a HotelQuery holding only the hotelId, plus the
			// full HotelDetail and its sale channel as extras.
			HotelQuery hotelquery = new HotelQuery();
			hotelquery.hotelId = hoteldetail.hotelId;
			Intent intent = new Intent(fragment.activity, com.TalleZa.UI.HotelActivity.class);
			intent.putExtra("DATA", hotelquery);
			intent.putExtra("HOTEL", hoteldetail);
			intent.putExtra("SalesChannel", hoteldetail.saleChannelNo);
			fragment.activity.startActivity(intent);
		}
		// After either button, the empty-state view is shown when no favorites remain and hidden
		// otherwise.
		if (fragment.favorites.size() == 0)
			fragment.contentView.findViewById(2131099750).setVisibility(0);
		else
			fragment.contentView.findViewById(2131099750).setVisibility(8);		
		fragment.postMessage(view.getId(), true);
	}

	public final void unregisterDataSetObserver(DataSetObserver datasetobserver) {
		if (datasetobserver != null)
			super.unregisterDataSetObserver(datasetobserver);
	}

	LayoutInflater inflater;
	private NumberFormat priceFormat;
	final MyFavoriteFragment fragment;
}

/*
 * List adapter that shows each PoiItem from the keyword search as one plain TextView row built in
 * code, with the snippet in brackets after the title. A null list reads as an empty one.
 */
package com.TalleZa.UI.Fragment;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;

import java.util.List;

final class PoiItemAdapter extends BaseAdapter {
	final KeywordFragment fragment;
	private List<PoiItem> poiItems;

	public PoiItemAdapter(KeywordFragment keywordFragment, List<PoiItem> list) {
		fragment = keywordFragment;
		this.poiItems = list;
	}

	public final PoiItem getPoiItem(int position) {
		// Returns null for a null list or a position at or past the end.
		if (this.poiItems != null && position < this.poiItems.size()) {
			return poiItems.get(position);
		} else
			return null;
	}

	@Override
	public final int getCount() {
		return this.poiItems == null ? 0 : this.poiItems.size();
	}

	@Override
	public final Object getItem(int position) {
		return getPoiItem(position);
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are cast back to TextView, which holds because this adapter creates only
		// TextViews.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(fragment.activity);
			TextView poiTextView = new TextView(inflater.getContext());
			convertView = poiTextView;
		}
		
		TextView poiTextView = (TextView) convertView;
		// Styling is reapplied on every bind, so recycled rows look the same as new ones.
		poiTextView.setTextColor(fragment.activity.getResources().getColor(2131230742));
		poiTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		poiTextView.setGravity(Gravity.CENTER_VERTICAL);
		poiTextView.setPadding(10, 10, 10, 5);

		PoiItem item = getPoiItem(position);
		// Title "Hall" with snippet "East Gate" shows as "Hall(East Gate)"; a null or empty
		// snippet shows just "Hall".
		String disString = item.getSnippet() == null ? "" : item.getSnippet();
		if (!TextUtils.isEmpty(disString)) {
			disString = "(" + disString + ")";
		}
		poiTextView.setText(item.getTitle() + disString);
		
		return convertView;
	}

}

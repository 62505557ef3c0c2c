/*
 * Turns a tapped search result into an ItemInfo and hands it to the keyword fragment's selectItem.
 */
package com.TalleZa.UI.Fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.TalleZa.entity.ItemInfo;
import com.amap.api.services.core.PoiItem;

final class PoiItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final KeywordFragment fragment;

	PoiItemClickListener(KeywordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long rowid) {
		PoiItem item = fragment.adapter.getPoiItem(position);
		ItemInfo info = new ItemInfo();
		if (fragment.city != null) {
			// name holds the city code and stays null when no city is set.
			info.name = fragment.city.cityCode;
		}
		
		if (TextUtils.isEmpty(item.getSnippet()))
			info.code = item.getTitle();
		else
			info.code = item.getTitle() + "(" + item.getSnippet() + ")";
		// imageUrl carries the display label, which QueryHotelFragment later copies into the
		// query's areaName.
		info.imageUrl = info.code;
		// Stored as "longitude,latitude", the order GeocodeTask splits and QueryHotelFragment
		// passes on as query.location.
		info.description = item.getLatLonPoint().getLongitude() + "," + item.getLatLonPoint().getLatitude();
		fragment.selectItem(info);
	}
}

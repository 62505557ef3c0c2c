/*
 * Reverse-geocodes the fragment's "lng,lat" location off the UI thread. It then posts two messages
 * to handler2, which LocationHandler handles: first a label with what left at 0, then the city
 * name with what 1000. Any exception, such as a location without a comma, is printed and ends the
 * run, possibly before any message is sent.
 */
package com.TalleZa.UI.Fragment;

import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;

final class GeocodeTask implements Runnable {
	final MainFragment fragment;

	GeocodeTask(MainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		try {
			/* 根据经纬度反查地址，并获取城市名称 */
			Looper.prepare();
			String latLng = fragment.searchParams.location;
			String[] latLngStrings = latLng.split(",");
			String city = "";
			GeocodeSearch geocodeSearch = new GeocodeSearch(fragment.activity);
			// Index 1 is latitude and index 0 is longitude, the order PoiItemClickListener writes.
			double lat = Double.parseDouble(latLngStrings[1]);
			double lng = Double.parseDouble(latLngStrings[0]);
			LatLonPoint latLonPoint = new LatLonPoint(lat, lng);
			RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 1000, null);
			RegeocodeAddress regeocodeAddress = geocodeSearch.getFromLocation(query);
			// With nearby POIs, the formatted address becomes both the label and areaName;
			// otherwise the raw location string is sent as the label.
			if (regeocodeAddress.getPois() != null && regeocodeAddress.getPois().size() > 0) {
				city = regeocodeAddress.getFormatAddress();
				fragment.searchParams.areaName = city;
			} else
				city = fragment.searchParams.location;
			Message msg = Message.obtain(fragment.handler2);
			msg.obj = city;
			fragment.handler2.sendMessage(msg);
			Message msgCity = Message.obtain(fragment.handler2);
			// Falls back to the province when the city string is empty.
			if (TextUtils.isEmpty(regeocodeAddress.getCity()))
				msgCity.obj = regeocodeAddress.getProvince();
			else
				msgCity.obj = regeocodeAddress.getCity();
			msgCity.what = 1000;
			fragment.handler2.sendMessage(msgCity);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}

// Stand-in for the AMap search SDK's point of interest: title, address snippet, position and city (zone) code.
package com.amap.api.services.core;

import places.PlaceTable.Place;

public class PoiItem {
	private final LatLonPoint point;
	private final String title, snippet, cityCode;

	public PoiItem(Place p) {
		point = new LatLonPoint(p.lat, p.lng);
		title = p.name;
		snippet = p.district + p.address;
		cityCode = p.cityCode;
	}

	public LatLonPoint getLatLonPoint() { return point; }

	public String getTitle() { return title; }

	public String getSnippet() { return snippet; }

	public String getCityCode() { return cityCode; }
}

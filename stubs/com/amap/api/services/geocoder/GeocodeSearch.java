// Stand-in for the AMap reverse geocoder (no search server): the nearest place in the place table gives province, city, district and address.
package com.amap.api.services.geocoder;

import android.content.Context;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

import places.PlaceTable;
import places.PlaceTable.Place;

public class GeocodeSearch {
	public GeocodeSearch(Context context) {
	}

	/** Synchronous; callers run it off the main thread. */
	public RegeocodeAddress getFromLocation(RegeocodeQuery query) {
		// Ignores latLonType, which the SDK uses to read the point.
		double lat = query.point.getLatitude(), lng = query.point.getLongitude();
		List<PoiItem> pois = new ArrayList<PoiItem>();
		for (Place p : PlaceTable.around(lat, lng, query.radius))
			pois.add(new PoiItem(p));
		Place n = PlaceTable.nearest(lat, lng);
		if (n == null)
			return new RegeocodeAddress("", "", "", "", pois);
		return new RegeocodeAddress(n.province, n.city, n.district, n.fullAddress(), pois);
	}
}

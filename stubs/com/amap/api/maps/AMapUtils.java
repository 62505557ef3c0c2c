// Stand-in for the AMap SDK's utilities: great-circle distance in metres.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

import places.PlaceTable;

public final class AMapUtils {
	private AMapUtils() {
	}

	public static float calculateLineDistance(LatLng a, LatLng b) {
		return (float) PlaceTable.distance(a.latitude, a.longitude, b.latitude, b.longitude);
	}
}

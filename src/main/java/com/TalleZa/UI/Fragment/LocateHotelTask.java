/*
 * Resolves the hotel query's city and area, then sends message 0 to the fragment's initHandler.
 * Without a city code, it picks the cached city nearest the query's location. With a code, it
 * picks the cached city whose code matches. The results go into the fragment's city and cityArea
 * fields, which QueryHotelHandler reads when it fills in the views.
 */
package com.TalleZa.UI.Fragment;

import android.text.TextUtils;

import com.TalleZa.Common.MapLauncher;
import com.TalleZa.entity.CityInfo;
import com.TalleZa.entity.CityListCache;
import com.TalleZa.entity.ItemInfo;

import java.util.List;

final class LocateHotelTask implements Runnable {

	final QueryHotelFragment fragment;

	LocateHotelTask(
			QueryHotelFragment queryhotelfragment) {
		fragment = queryhotelfragment;
	}

	@Override
	public void run() {
		if (fragment.query.cityCode == null && fragment.query.location != null) {
			String s = fragment.query.location;
			// location is split at the comma: element 0 is parsed as longitude and element 1 as
			// latitude.
			String as[] = s.split(",");
			double lati = Double.parseDouble(as[1]);
			double longi = Double.parseDouble(as[0]);
			// Starting at Double.MAX_VALUE lets the first city with coordinates win. The <= test
			// lets a later city at equal distance replace an earlier one. If no city has
			// coordinates, city ends up null.
			double mindis = 1.7976931348623157E+308D;
			CityInfo currentCity = null;
			for (CityInfo city : (List<CityInfo>) CityListCache.getCities()) {
				double point[] = city.getGeoPoint();
				if(point == null){
					continue;
				}
				double distance = MapLauncher.distanceMeters(longi, lati, point[0], point[1]);
				if (distance <= mindis) {
					mindis = distance;
					currentCity = city;
				}
			}

			fragment.city = currentCity;
		} else if (fragment.query.cityCode != null) {
			// When no cached city matches the code, fragment.city keeps its earlier value.
			for (CityInfo city : (List<CityInfo>) CityListCache.getCities()) {
				if (city.cityCode.equals(fragment.query.cityCode)) {
					fragment.city = city;
					break;
				}
			}
		}
		if (!TextUtils.isEmpty(fragment.query.areaName)) {
			fragment.cityArea = new ItemInfo();
			// The area name is stored in imageUrl and the location in description;
			// QueryHotelHandler shows imageUrl as the keyword text.
			fragment.cityArea.imageUrl = fragment.query.areaName;
			fragment.cityArea.description = fragment.query.location;
			if (fragment.city != null)
				fragment.cityArea.name = fragment.city.cityCode;
		}

		// The message is sent only after city and cityArea are both set, so the handler sees their
		// final values.
		fragment.initHandler.sendEmptyMessage(0);
	}

}

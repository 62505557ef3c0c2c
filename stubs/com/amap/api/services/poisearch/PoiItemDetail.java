// Stand-in for the AMap search SDK's detailed point of interest.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import places.PlaceTable.Place;

public class PoiItemDetail extends PoiItem {
	public PoiItemDetail(Place p) {
		super(p);
	}
}

// Stand-in for the AMap SDK's marker: keeps its options, the object attached to it and whether its info window is open.
package com.amap.api.maps.model;

public final class Marker {
	private final MarkerOptions options;
	private Object object;
	private boolean infoWindowShown;

	public Marker(MarkerOptions options) { this.options = options; }

	public LatLng getPosition() { return options.position; }

	public String getTitle() { return options.title; }

	public void setObject(Object object) { this.object = object; }

	public Object getObject() { return object; }

	public void showInfoWindow() { infoWindowShown = true; }

	public void hideInfoWindow() { infoWindowShown = false; }

	public boolean isInfoWindowShown() { return infoWindowShown; }
}

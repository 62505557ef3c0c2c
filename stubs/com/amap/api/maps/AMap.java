// Stand-in for the AMap SDK's map (no renderer): keeps markers, camera and listeners.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps added markers in a list and holds a camera that jumps straight to each update; the
 * fragment drives long presses and map loading through package-private hooks, which the SDK's map
 * does not have.
 */
public final class AMap {
	public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }

	public interface OnInfoWindowClickListener { void onInfoWindowClick(Marker marker); }

	public interface OnMapLoadedListener { void onMapLoaded(); }

	public interface OnMapLongClickListener { void onMapLongClick(LatLng point); }

	public interface CancelableCallback {
		void onFinish();

		void onCancel();
	}

	private final List<Marker> markers = new ArrayList<Marker>();
	private CameraPosition camera = new CameraPosition(new LatLng(39.9087, 116.3975), 10);
	private OnMarkerClickListener markerClickListener;
	private OnMapLoadedListener mapLoadedListener;
	private OnMapLongClickListener mapLongClickListener;
	private boolean loaded;

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		return marker;
	}

	public void clear() { markers.clear(); }

	/**
	 * Unlike the SDK, which returns only the markers on screen, this returns every added marker.
	 */
	public List<Marker> getMapScreenMarkers() { return new ArrayList<Marker>(markers); }

	public CameraPosition getCameraPosition() { return camera; }

	public void animateCamera(CameraUpdate update) { animateCamera(update, 0, null); }

	/** Moves at once, then calls back. */
	public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
		if (update.bounds == null)
			camera = new CameraPosition(update.target, update.zoom);
		else
			camera = new CameraPosition(new LatLng((update.bounds.southwest.latitude + update.bounds.northeast.latitude) / 2,
					(update.bounds.southwest.longitude + update.bounds.northeast.longitude) / 2), camera.zoom);
		if (callback != null)
			callback.onFinish();
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }

	public void setOnMapLoadedListener(OnMapLoadedListener listener) { mapLoadedListener = listener; }

	public void setOnMapLongClickListener(OnMapLongClickListener listener) { mapLongClickListener = listener; }

	/** A tap on a marker: unless the listener consumes it, the marker's info window opens. */
	public void clickMarker(Marker marker) {
		if (markerClickListener == null || !markerClickListener.onMarkerClick(marker))
			marker.showInfoWindow();
	}

	/** A long press dx, dy pixels from the map's centre: the point there at the camera's zoom (256 px tiles). */
	void onLongPress(float dx, float dy) {
		double lat = camera.target.latitude, metresPerPx = 156543.03 * Math.cos(Math.toRadians(lat)) / Math.pow(2, camera.zoom);
		if (mapLongClickListener != null)
			mapLongClickListener.onMapLongClick(new LatLng(lat - dy * metresPerPx / 111320,
					camera.target.longitude + dx * metresPerPx / (111320 * Math.cos(Math.toRadians(lat)))));
	}

	void onLoaded() {
		if (!loaded && mapLoadedListener != null)
			mapLoadedListener.onMapLoaded();
		loaded = true;
	}
}

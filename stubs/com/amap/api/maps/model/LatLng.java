// Stand-in for the AMap SDK's coordinate (degrees), parcelable as the callers pass it in arguments.
package com.amap.api.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class LatLng implements Parcelable {
	public final double latitude, longitude;

	/**
	 * Keeps the values as given, unlike AMap, which clamps latitude and wraps longitude.
	 */
	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	public int describeContents() { return 0; }

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
	}

	public static final Parcelable.Creator<LatLng> CREATOR = new Parcelable.Creator<LatLng>() {
		@Override
		public LatLng createFromParcel(Parcel in) { return new LatLng(in.readDouble(), in.readDouble()); }

		@Override
		public LatLng[] newArray(int size) { return new LatLng[size]; }
	};
}

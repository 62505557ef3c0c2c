// Stand-in for the Baidu location SDK's fix: position, result type, city and address.
package com.baidu.location;

public class BDLocation {
	public static final int TypeGpsLocation = 61;
	public static final int TypeNetWorkLocation = 161;
	/** No position could be had; callers accept only the fix types. */
	public static final int TypeNone = 63;

	private final int locType;
	private final double latitude, longitude;
	private final String city, addrStr;

	BDLocation(int locType, double latitude, double longitude, String city, String addrStr) {
		this.locType = locType;
		this.latitude = latitude;
		this.longitude = longitude;
		this.city = city;
		this.addrStr = addrStr;
	}

	public int getLocType() { return locType; }

	public double getLatitude() { return latitude; }

	public double getLongitude() { return longitude; }

	public String getCity() { return city; }

	public String getAddrStr() { return addrStr; }
}

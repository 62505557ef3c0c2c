// Stand-in for the AMap search SDK's suggested city: another city where the keyword has matches.
package com.amap.api.services.core;

public class SuggestionCity {
	private final String cityName, cityCode;

	public SuggestionCity(String cityName, String cityCode) {
		this.cityName = cityName;
		this.cityCode = cityCode;
	}

	public String getCityName() { return cityName; }

	public String getCityCode() { return cityCode; }
}

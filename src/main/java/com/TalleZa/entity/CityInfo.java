/*
 * Holds one city parsed from JSON. Every key is optional, and CityGroup is upper-cased, defaulting
 * to empty. getDisplayName falls back to the city name, and getGeoPoint splits the Geo text into
 * two numbers.
 */
package com.TalleZa.entity;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class CityInfo extends BaseResponse implements Serializable {
    public String cityCode;
    public String cityGroup;
    public String zoneCode;
    private String displayName;
    private String cityName;
    public String cityNameEn;
    public String geo;

    public final String getCityName() {
        return cityName;
    }

    public final void setCityName(String name) {
        cityName = name;
    }

    public final void fillFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("CityCode"))
            cityCode = json.getString("CityCode");
        if (!json.isNull("CityGroup"))
            cityGroup = json.getString("CityGroup").toUpperCase();
        else cityGroup = "";
        if (!json.isNull("CityName"))
            cityName = json.getString("CityName");
        if (!json.isNull("Geo"))
            geo = json.getString("Geo");
        if (!json.isNull("CityEN"))
            cityNameEn = json.getString("CityEN");
        if (!json.isNull("ZoneCode"))
            zoneCode = json.getString("ZoneCode");
        success = true;
    }

    public final void setDisplayName(String value) {
        displayName = value;
    }

    public final String getDisplayName() {
        // The fallback is stored, so once it has been read, a later setCityName no longer changes
        // the display name.
        if (displayName == null)
            displayName = cityName;
        return displayName;
    }

    /**
     * Geo must hold at least two comma-separated numbers, returned in text order: "31.23,121.47"
     * yields {31.23, 121.47}, while text without a comma throws.
     */
    public final double[] getGeoPoint() {
        if (TextUtils.isEmpty(geo))
            return null;
        String[] strPt = geo.split(",");
        return new double[]{Double.parseDouble(strPt[0]), Double.parseDouble(strPt[1])};
    }
}

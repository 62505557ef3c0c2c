/*
 * Reads one amenity entry from a JSON object. Name and AmenityCode are optional, and the entry
 * counts as successful only when ImgUrl is present, so callers that filter on isSuccess drop
 * amenities without an image.
 */
package com.TalleZa.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class Amenity extends BaseResponse implements Serializable {
    public String name;
    public String amenityCode;
    public String imageUrl;

    public final void fillFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("Name"))
            name = json.getString("Name");
        if (!json.isNull("AmenityCode"))
            amenityCode = json.getString("AmenityCode");
        if (!json.isNull("ImgUrl")) {
            imageUrl = json.getString("ImgUrl");

            success = true;
        }
    }
}

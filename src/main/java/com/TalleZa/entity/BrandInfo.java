/*
 * Maps one brand entry from JSON. BrandCode and Name are required and throw JSONException when
 * missing, and BrandCode is stored upper-cased.
 */
package com.TalleZa.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class BrandInfo extends BaseResponse implements Serializable {
    public String brandCode;
    public String name;
    public String imageUrl;
    /**
     * Starts empty and is only overwritten by a present BrandGroup, so getBrandGroup does not
     * return null.
     */
    private String brandGroup = "";

    public final String getBrandGroup() {
        return brandGroup;
    }

    public final void fillFromJson(JSONObject json) throws JSONException {
        brandCode = json.getString("BrandCode").toUpperCase();
        name = json.getString("Name");
        if (!json.isNull("ImgUrl"))
            imageUrl = json.getString("ImgUrl");
        if (!json.isNull("BrandGroup")) {
            brandGroup = json.getString("BrandGroup");
        } else {
            // With no BrandGroup, three codes get a fixed logo address that replaces any ImgUrl
            // read above; for example, a code "glht" is upper-cased to GLHT and matches.
            if (brandCode.equals("GLHT"))
                imageUrl = "http://bcs.duapp.com/app-file/logo%2FGLHT.png";
            else if (brandCode.equals("VIENNA"))
                imageUrl = "http://bcs.duapp.com/app-file/logo%2FVIENNA.png";
            else if (brandCode.equals("MT168"))
                imageUrl = "http://bcs.duapp.com/app-file/logo%2FMT168.png";
        }
        success = true;
    }
}

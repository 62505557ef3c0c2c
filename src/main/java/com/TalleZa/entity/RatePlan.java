/*
 * Reads one rate plan for a business day. RateCode, BizDay and MemberPrice are required and throw
 * when absent; a missing MarketPrice leaves 0.
 */
package com.TalleZa.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class RatePlan extends BaseResponse implements Serializable {
    public String rateCode;
    public String bizDay;
    public double memberPrice;
    public double marketPrice;

    public final void fillFromJson(JSONObject json) throws JSONException {
        rateCode = json.getString("RateCode");
        bizDay = json.getString("BizDay");
        memberPrice = json.getDouble("MemberPrice");
        if (!json.isNull("MarketPrice"))
            marketPrice = json.getDouble("MarketPrice");
        success = true;
    }
}

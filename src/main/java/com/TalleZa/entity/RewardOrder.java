/*
 * Maps one reward order entry, as read by OrderListResponse. Every key is optional: a missing or
 * null key leaves its field at null or 0, and success is set after all keys are checked.
 */
package com.TalleZa.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class RewardOrder extends BaseResponse implements Serializable {
    public String payAccount;
    public String createTime;
    public String orderId;
    public String rewardCategory;
    public int amount;
    public int status;
    public String statusDesc;
    public String ext;
    public String orderStatus;
    public String orderStatusDesc;
    public String hotelName;

    public final void fillFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("PayAccount"))
            payAccount = json.getString("PayAccount");

        if (!json.isNull("CreateTime"))
            createTime = json.getString("CreateTime");

        if (!json.isNull("OrderId"))
            orderId = json.getString("OrderId");

        if (!json.isNull("RewardCategory"))
            rewardCategory = json.getString("RewardCategory");

        // A decimal Amount or Status is truncated to an int, so 12.9 becomes 12, and non-numeric
        // text throws JSONException.
        if (!json.isNull("Amount"))
            amount = json.getInt("Amount");

        if (!json.isNull("Status"))
            status = json.getInt("Status");

        if (!json.isNull("StatusDesc"))
            statusDesc = json.getString("StatusDesc");

        if (!json.isNull("EXT"))
            ext = json.getString("EXT");

        if (!json.isNull("OrderStatus"))
            orderStatus = json.getString("OrderStatus");

        if (!json.isNull("OrderStatusDesc"))
            orderStatusDesc = json.getString("OrderStatusDesc");

        if (!json.isNull("HotelName"))
            hotelName = json.getString("HotelName");

        // Reached unless Amount or Status held non-numeric text.
        success = true;
    }
}

/*
 * Parses one hotel's detail reply, including its room prices and amenities. fillFromJson accepts
 * three shapes: a negative resultCode carrying only a message, a hotel under obj, or a bare hotel
 * object with no resultCode. Rooms and amenities are parsed by their own fillFromJson and kept
 * only when that reports success.
 */
package com.TalleZa.entity;

import android.util.Log;

import com.TalleZa.Common.MyApplication;
import com.TalleZa.R;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HotelDetail extends BaseResponse implements Serializable {
    public String hotelId;
    public String brand;
    public String hotelName;
    public String saleChannelNo;
    public String abbreviation;
    public String address;
    public String cityCode;
    /**
     * Starts empty rather than null and stays empty when CityName is absent.
     */
    public String cityName = "";
    public String brandName;
    public String tel;
    public boolean isAvailable;
    public ArrayList rooms;
    public int lowestPrice;
    public String brandImgUrl;
    public String introBrief;
    public ArrayList amenities;
    public String geo;
    public String distance;
    public boolean isFull;
    public double score;
    public String shareContent;
    public String note = null;

    public final void fillFromJson(JSONObject json) throws JSONException {
        JSONObject obj = null;
        // Logs the whole raw reply at warning level on every call.
        Log.w("HOTELDETAIL", String.valueOf(json));
        if (json != null && !json.isNull("resultCode")) {
            // A negative code stores the server message and returns with success false and no
            // fields set; zero or positive codes read the hotel from obj.
            if (json.getInt("resultCode") < 0) {
                message = json.getString("resultMessage");
                return;
            }
            obj = json.getJSONObject("obj");
        } else if (json == null) {
            message = MyApplication.getInstance().getString(R.string.server_error);
            return;
        } else {
            // Without a result code the hotel fields sit at the top level
            obj = json;
        }
        // These keys, and LowestPrice, Addr and BrandName below, are required. A missing one
        // throws JSONException, leaving earlier fields set and success false.
        hotelId = obj.getString("HotelId");
        saleChannelNo = obj.getString("SaleChannelNO");
        abbreviation = obj.getString("Abbreviation");
        hotelName = obj.getString("HotelName");
        isAvailable = obj.getBoolean("IsAvailable");
        if (!obj.isNull("BrandImgUrl"))
            brandImgUrl = obj.getString("BrandImgUrl");
        if (!obj.isNull("ShareContent"))
            shareContent = obj.getString("ShareContent");
        if (!obj.isNull("CityCode"))
            cityCode = obj.getString("CityCode");
        if (!obj.isNull("CityName"))
            cityName = obj.getString("CityName");
        if (!obj.isNull("Tel"))
            tel = obj.getString("Tel");
        // The decimal price is truncated toward zero, so 299.8 becomes 299.
        lowestPrice = (int) obj.getDouble("LowestPrice");
        address = obj.getString("Addr");
        brandName = obj.getString("BrandName");
        if (!obj.isNull("IntroBrief"))
            introBrief = obj.getString("IntroBrief");
        if (!obj.isNull("Brand")) {
            brand = obj.getString("Brand");
        }
        if (!obj.isNull("Distance"))
            distance = obj.getString("Distance");
        if (!obj.isNull("Geo"))
            geo = obj.getString("Geo");
        if (!obj.isNull("Score"))
            score = obj.getDouble("Score");

        if (!obj.isNull("IsFull")) {
            isFull = obj.getBoolean("IsFull");
        }
        if (!obj.isNull("ShareContent"))
            shareContent = obj.getString("ShareContent");

        // Both lists are replaced on every call, so a reply without RoomPrices or Amenities yields
        // empty lists rather than null.
        rooms = new ArrayList();
        if (!obj.isNull("RoomPrices")) {
            JSONArray list = obj.getJSONArray("RoomPrices");
            for (int i = 0; i < list.length(); ++i) {
                JSONObject obj1 = list.getJSONObject(i);
                Room room = new Room();
                room.fillFromJson(obj1);
                // Rooms that fail their own parse are skipped without any report.
                if (room.isSuccess())
                    rooms.add(room);
            }
        }

        amenities = new ArrayList();
        if (!obj.isNull("Amenities")) {
            JSONArray list = obj.getJSONArray("Amenities");
            for (int i = 0; i < list.length(); ++i) {
                JSONObject obj1 = list.getJSONObject(i);
                Amenity amenity = new Amenity();
                amenity.fillFromJson(obj1);
                // Amenity sets success only when ImgUrl is present, so amenities without an image
                // are left out.
                if (amenity.isSuccess())
                    amenities.add(amenity);
            }
        }


        success = true;
    }
}

/*
 * Turns a HotelQuery into the JSON body of a "/hotel/GetHotelList/" request, passing false as the
 * third ApiRequestTask argument.
 */
package api.request;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.TalleZa.Common.ApiRequestTask;
import com.TalleZa.Common.ViewCallback;
import com.TalleZa.entity.HotelQuery;

public final class GetHotelListRequest extends ApiRequestTask {

    private GetHotelListRequest(String uri, JSONObject data, int requestId, ViewCallback callback) {
        super(uri, data, false, requestId, callback);
    }

    public static GetHotelListRequest create(int requestId, HotelQuery hotelQuery, ViewCallback callback) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("range", hotelQuery.range);

            // The area name is sent as "keyword" only when no location is set. For example,
            // location "" and areaName "X" give "keyword":"X". A non-empty location means no
            // keyword key at all.
            if (TextUtils.isEmpty(hotelQuery.location)) {
                jsonObject.put("keyword", hotelQuery.areaName);
            }

            // coordinates is always put. An empty location is sent as "", while a null one drops
            // the key, because org.json leaves out null values.
            jsonObject.put("coordinates", hotelQuery.location);
            jsonObject.put("cityCode", hotelQuery.cityCode);
            jsonObject.put("brand", hotelQuery.brandCode);
            jsonObject.put("isDescending", hotelQuery.sortDescending);
            jsonObject.put("checkIn", hotelQuery.checkInDate);
            jsonObject.put("checkOut", hotelQuery.checkOutDate);
            jsonObject.put("currentPageIndex", hotelQuery.pageIndex);
            jsonObject.put("pageSize", hotelQuery.pageSize);
            jsonObject.put("sortField", hotelQuery.sortField);
            // The key "priceRange" carries hotelQuery.maxPrice.
            jsonObject.put("priceRange", hotelQuery.maxPrice);
            jsonObject.put("hotelKeyword", hotelQuery.hotelKeyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        GetHotelListRequest instance = new GetHotelListRequest("/hotel/GetHotelList/", jsonObject, requestId, callback);
        return instance;
    }
}

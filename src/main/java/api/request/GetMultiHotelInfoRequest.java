/*
 * Sends one hotelIds string to "/hotel/GetMultiHotelinfo/", passing false as the third
 * ApiRequestTask argument.
 */
package api.request;

import org.json.JSONException;
import org.json.JSONObject;

import com.TalleZa.Common.ApiRequestTask;
import com.TalleZa.Common.ViewCallback;

public final class GetMultiHotelInfoRequest extends ApiRequestTask {

    private GetMultiHotelInfoRequest(String uri, JSONObject data, int requestId, ViewCallback callback) {
        super(uri, data, false, requestId, callback);
    }

    /**
     * hotelIds is passed through as a single string. Any joining of several ids has to be done by
     * the caller before this call.
     */
    public static GetMultiHotelInfoRequest create(int requestId, String hotelIds, ViewCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("hotelIds", hotelIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        GetMultiHotelInfoRequest instance = new GetMultiHotelInfoRequest("/hotel/GetMultiHotelinfo/", jsonObject, requestId, callback);
        return instance;
    }
}

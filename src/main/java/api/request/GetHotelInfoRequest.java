/*
 * Sends a hotel id, sale channel and stay dates to "/hotel/GetHotelinfo/", passing false as the
 * third ApiRequestTask argument.
 */
package api.request;

import org.json.JSONException;
import org.json.JSONObject;

import com.TalleZa.Common.ApiRequestTask;
import com.TalleZa.Common.ViewCallback;

public final class GetHotelInfoRequest extends ApiRequestTask {

    private GetHotelInfoRequest(String uri, JSONObject data, int requestId, ViewCallback callback) {
        super(uri, data, false, requestId, callback);
    }

    /**
     * Every argument is a String put unchanged, so the dates reach the body in whatever format the
     * caller gives. Note the parameter order: hotelId, saleChannel, checkIn, checkOut, while the
     * keys are put in a different order.
     */
    public static GetHotelInfoRequest create(int requestId, String hotelId, String saleChannel, String checkIn, String checkOut, ViewCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("hotelId", hotelId);
            jsonObject.put("checkIn", checkIn);
            jsonObject.put("checkOut", checkOut);
            jsonObject.put("saleChannel", saleChannel);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        GetHotelInfoRequest instance = new GetHotelInfoRequest("/hotel/GetHotelinfo/", jsonObject, requestId, callback);
        return instance;
    }
}

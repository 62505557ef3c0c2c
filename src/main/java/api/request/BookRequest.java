/*
 * Copies a BookingInfo and extra booking options into the JSON body of a "/resv/Book/" request,
 * passing false as the third ApiRequestTask argument.
 */
package api.request;

import org.json.JSONException;
import org.json.JSONObject;

import com.TalleZa.Common.ApiRequestTask;
import com.TalleZa.Common.ViewCallback;
import com.TalleZa.entity.BookingInfo;
import com.TalleZa.entity.UserSession;

public final class BookRequest extends ApiRequestTask {

    private BookRequest(String uri, JSONObject data, int requestId, ViewCallback callback) {
        super(uri, data, false, requestId, callback);
    }

    /**
     * The token is read from the UserSession singleton at create time, so a later login or logout
     * does not alter a request already built. isReg becomes text, for example true gives
     * "isReg":"1". The BookingInfo field saleChannelNo is sent under the key "saleChannel".
     */
    public static BookRequest create(BookingInfo info, boolean isReg, String dailyRoomPrice, String identNO, String keepTime, int requestId, ViewCallback callback) {
        JSONObject data = new JSONObject();

        try {
            data.put("hotelId", info.hotelId);
            data.put("roomType", info.roomType);
            data.put("contactName", info.contactName);
            data.put("contactMobile", info.contactMobile);
            data.put("saleChannel",info.saleChannelNo);
            data.put("checkIn", info.checkIn);
            data.put("checkOut", info.checkOut);
            data.put("roomCount", info.roomCount);
            data.put("isReg", (isReg) ? "1": "0");
            data.put("dailyRoomPrice", dailyRoomPrice);
            data.put("identNO", identNO);
            data.put("keepTime", keepTime);
            data.put("Token", UserSession.getInstance().token);
        } catch (JSONException e) {

        }

        BookRequest instance = new BookRequest("/resv/Book/", data, requestId, callback);
        return instance;
    }
}

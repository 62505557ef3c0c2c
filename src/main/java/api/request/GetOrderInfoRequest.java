/*
 * Sends an order id to "/guest/GetOrderinfo/", passing true as the third ApiRequestTask argument.
 */
package api.request;

import org.json.JSONException;
import org.json.JSONObject;

import com.TalleZa.Common.ApiRequestTask;
import com.TalleZa.Common.ViewCallback;

public final class GetOrderInfoRequest extends ApiRequestTask {

    private GetOrderInfoRequest(String uri, JSONObject data, int requestId, ViewCallback callback) {
        super(uri, data, true, requestId, callback);
    }

    /**
     * Unlike the other factories in this package, a JSONException from put is not caught here. It
     * is declared, so callers must handle it.
     */
    public static GetOrderInfoRequest create(int requestId, String orderId, ViewCallback callback) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderId", orderId);

        GetOrderInfoRequest instance = new GetOrderInfoRequest("/guest/GetOrderinfo/", jsonObject, requestId, callback);
        return instance;
    }
}

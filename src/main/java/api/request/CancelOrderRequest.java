/*
 * Wraps an order id in the JSON body of a "/resv/CancelOrder/" request, passing true as the third
 * ApiRequestTask argument.
 */
package api.request;

import org.json.JSONException;
import org.json.JSONObject;

import com.TalleZa.Common.ApiRequestTask;
import com.TalleZa.Common.ViewCallback;

public final class CancelOrderRequest extends ApiRequestTask {

    private CancelOrderRequest(String uri, JSONObject data, int requestId, ViewCallback callback) {
        super(uri, data, true, requestId, callback);
    }

    /**
     * Parameter order is requestId first, then orderId. A null orderId leaves the key out, because
     * org.json drops null values, so the body becomes {}.
     */
    public static CancelOrderRequest create(int requestId, String orderId, ViewCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", orderId);
        } catch (JSONException e) {
        }

        CancelOrderRequest instance = new CancelOrderRequest("/resv/CancelOrder/", jsonObject, requestId, callback);
        return instance;
    }
}

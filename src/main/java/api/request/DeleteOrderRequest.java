/*
 * Wraps an order id in the JSON body of a "/guest/DeleteOrder/" request, passing true as the third
 * ApiRequestTask argument.
 */
package api.request;

import org.json.JSONException;
import org.json.JSONObject;

import com.TalleZa.Common.ApiRequestTask;
import com.TalleZa.Common.ViewCallback;

public final class DeleteOrderRequest extends ApiRequestTask {

    private DeleteOrderRequest(String uri, JSONObject data, int requestId, ViewCallback callback) {
        super(uri, data, true, requestId, callback);
    }

    /**
     * Parameter order is requestId first, then orderId. A null orderId leaves the key out, because
     * org.json drops null values, so the body becomes {}.
     */
    public static DeleteOrderRequest create(int requestId, String orderId, ViewCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", orderId);
        } catch (JSONException e) {
        }

        DeleteOrderRequest instance = new DeleteOrderRequest("/guest/DeleteOrder/", jsonObject, requestId, callback);
        return instance;
    }
}

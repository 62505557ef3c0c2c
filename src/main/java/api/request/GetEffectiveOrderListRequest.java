/*
 * Builds a "/guest/GetEffectiveOrderlist/" request with an empty JSON body, passing true as the
 * third ApiRequestTask argument.
 */
package api.request;

import org.json.JSONObject;

import com.TalleZa.Common.ApiRequestTask;
import com.TalleZa.Common.ViewCallback;

public final class GetEffectiveOrderListRequest extends ApiRequestTask {

    private GetEffectiveOrderListRequest(String uri, JSONObject data, int requestId, ViewCallback callback) {
        super(uri, data, true, requestId, callback);
    }

    public static GetEffectiveOrderListRequest create(int requestId, ViewCallback callback) {
        // The body is an empty but non-null JSONObject, so the request sends {}.
        JSONObject jsonObject = new JSONObject();

        GetEffectiveOrderListRequest instance = new GetEffectiveOrderListRequest("/guest/GetEffectiveOrderlist/", jsonObject, requestId, callback);
        return instance;
    }
}

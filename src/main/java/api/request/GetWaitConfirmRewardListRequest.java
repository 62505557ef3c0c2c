/*
 * Builds a "/guest/GetWaitConfirmRewardList/" request with an empty JSON body, passing true as the
 * third ApiRequestTask argument.
 */
package api.request;

import org.json.JSONObject;

import com.TalleZa.Common.ApiRequestTask;
import com.TalleZa.Common.ViewCallback;

public final class GetWaitConfirmRewardListRequest extends ApiRequestTask {

    private GetWaitConfirmRewardListRequest(String uri, JSONObject data, int requestId, ViewCallback callback) {
        super(uri, data, true, requestId, callback);
    }

    public static GetWaitConfirmRewardListRequest create(int requestId, ViewCallback callback) {
        // No fields are added. The request sends {}, and only the uri and request id distinguish
        // it.
        JSONObject jsonObject = new JSONObject();
        GetWaitConfirmRewardListRequest instance = new GetWaitConfirmRewardListRequest("/guest/GetWaitConfirmRewardList/", jsonObject, requestId, callback);
        return instance;
    }
}

/*
 * Builds a "/guest/GetReceivingRewardList/" request with an empty JSON body, passing true as the
 * third ApiRequestTask argument.
 */
package api.request;

import org.json.JSONObject;

import com.TalleZa.Common.ApiRequestTask;
import com.TalleZa.Common.ViewCallback;

public final class GetReceivingRewardListRequest extends ApiRequestTask {

    private GetReceivingRewardListRequest(String uri, JSONObject data, int requestId, ViewCallback callback) {
        super(uri, data, true, requestId, callback);
    }

    public static GetReceivingRewardListRequest create(int requestId, ViewCallback callback) {
        // No fields are added. The request sends {}, and only the uri and request id distinguish
        // it.
        JSONObject jsonObject = new JSONObject();

        GetReceivingRewardListRequest instance = new GetReceivingRewardListRequest("/guest/GetReceivingRewardList/", jsonObject, requestId, callback);
        return instance;
    }
}

/*
 * Builds a "/guest/GetReward/" request with an empty JSON body, passing true as the third
 * ApiRequestTask argument.
 */
package api.request;

import org.json.JSONObject;

import com.TalleZa.Common.ApiRequestTask;
import com.TalleZa.Common.ViewCallback;

public final class GetRewardRequest extends ApiRequestTask {

    private GetRewardRequest(String uri, JSONObject data, int requestId, ViewCallback callback) {
        super(uri, data, true, requestId, callback);
    }

    public static GetRewardRequest create(int requestId, ViewCallback callback) {
        // No fields are added, so the body is sent as {}.
        JSONObject jsonObject = new JSONObject();
        GetRewardRequest instance = new GetRewardRequest("/guest/GetReward/", jsonObject, requestId, callback);
        return instance;
    }
}

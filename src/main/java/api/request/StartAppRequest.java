/*
 * Builds a "/app/start/" request with an empty JSON body, passing false as the third
 * ApiRequestTask argument.
 */
package api.request;

import org.json.JSONObject;

import com.TalleZa.Common.ApiRequestTask;
import com.TalleZa.Common.ViewCallback;

public final class StartAppRequest extends ApiRequestTask {

    private StartAppRequest(String uri, JSONObject data, int requestId, ViewCallback callback) {
        super(uri, data, false, requestId, callback);
    }

    public static StartAppRequest create(int requestId, ViewCallback callback) {
        // No fields are added, so the body is sent as {}.
        JSONObject jsonObject = new JSONObject();

        StartAppRequest instance = new StartAppRequest("/app/start/", jsonObject, requestId, callback);
        return instance;
    }
}

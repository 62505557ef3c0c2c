/*
 * Registers a push token and channel id with "/app/PushRegister/", passing false as the third
 * ApiRequestTask argument.
 */
package api.request;

import org.json.JSONException;
import org.json.JSONObject;

import com.TalleZa.Common.ApiRequestTask;
import com.TalleZa.Common.ViewCallback;

public final class PushRegisterRequest extends ApiRequestTask {

    /**
     * No request id is taken, and 0 is always passed, so a callback cannot tell two of these
     * requests apart by id.
     */
    private PushRegisterRequest(String uri, JSONObject data, ViewCallback callback) {
        super(uri, data, false, 0, callback);
    }

    public static PushRegisterRequest create(String pushToken, String channelId, ViewCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("channel_id", channelId);
            jsonObject.put("push_token", pushToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        PushRegisterRequest instance = new PushRegisterRequest("/app/PushRegister/", jsonObject, callback);
        return instance;
    }


}

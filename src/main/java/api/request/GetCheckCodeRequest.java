/*
 * Sends a new mobile number to "/guest/GetCheckCode/", passing true as the third ApiRequestTask
 * argument.
 */
package api.request;

import org.json.JSONException;
import org.json.JSONObject;

import com.TalleZa.Common.ApiRequestTask;
import com.TalleZa.Common.ViewCallback;

public final class GetCheckCodeRequest extends ApiRequestTask {

    private GetCheckCodeRequest(String uri, JSONObject data, int requestId, ViewCallback callback) {
        super(uri, data, true, requestId, callback);
    }

    /**
     * The key is "newMobile", the same key ModifyMobileRequest uses, so the same number can be
     * passed to both factories.
     */
    public static GetCheckCodeRequest create(String newMobile, int requestId, ViewCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("newMobile", newMobile);
        } catch (JSONException e) {
        }

        GetCheckCodeRequest instance = new GetCheckCodeRequest("/guest/GetCheckCode/", jsonObject, requestId, callback);
        return instance;
    }
}

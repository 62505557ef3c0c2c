/*
 * Sends a new mobile number and a check code to "/guest/ModifyMobile/", passing true as the third
 * ApiRequestTask argument.
 */
package api.request;

import org.json.JSONException;
import org.json.JSONObject;

import com.TalleZa.Common.ApiRequestTask;
import com.TalleZa.Common.ViewCallback;

public final class ModifyMobileRequest extends ApiRequestTask {

    private ModifyMobileRequest(String uri, JSONObject data, int requestId, ViewCallback callback) {
        super(uri, data, true, requestId, callback);
    }

    /**
     * newMobile uses the same key as GetCheckCodeRequest. Both values are put unchanged, and a
     * null one drops only its own key.
     */
    public static ModifyMobileRequest create(String newMobile, String checkCode, int requestId, ViewCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("newMobile", newMobile);
            jsonObject.put("checkCode", checkCode);
        } catch (JSONException e) {
        }

        ModifyMobileRequest instance = new ModifyMobileRequest("/guest/ModifyMobile/", jsonObject, requestId, callback);
        return instance;
    }
}

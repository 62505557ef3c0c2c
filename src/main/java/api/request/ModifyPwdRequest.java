/*
 * Sends the old and new password to "/guest/ModifyPwd/", passing true as the third ApiRequestTask
 * argument.
 */
package api.request;

import org.json.JSONException;
import org.json.JSONObject;

import com.TalleZa.Common.ApiRequestTask;
import com.TalleZa.Common.ViewCallback;

public final class ModifyPwdRequest extends ApiRequestTask {

    private ModifyPwdRequest(String uri, JSONObject data, int requestId, ViewCallback callback) {
        super(uri, data, true, requestId, callback);
    }

    /**
     * No check that the values differ or are non-empty is done here. A null value drops only its
     * own key.
     */
    public static ModifyPwdRequest create(String oldPwd, String newPwd, int requestId, ViewCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("oldPwd", oldPwd);
            jsonObject.put("newPwd", newPwd);
        } catch (JSONException e) {
        }

        ModifyPwdRequest instance = new ModifyPwdRequest("/guest/ModifyPwd/", jsonObject, requestId, callback);
        return instance;
    }
}

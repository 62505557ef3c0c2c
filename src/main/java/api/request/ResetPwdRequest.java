/*
 * Sends a mobile number, check code and new password to "/guest/ResetPwd/", passing false as the
 * third ApiRequestTask argument.
 */
package api.request;

import org.json.JSONException;
import org.json.JSONObject;

import com.TalleZa.Common.ApiRequestTask;
import com.TalleZa.Common.ViewCallback;

public final class ResetPwdRequest extends ApiRequestTask {

    private ResetPwdRequest(String uri, JSONObject data, int requestId, ViewCallback callback) {
        super(uri, data, false, requestId, callback);
    }

    /**
     * All three values are put unchanged, with no emptiness check. A null value drops only its own
     * key, because org.json leaves out null values.
     */
    public static ResetPwdRequest create(String mobile, String checkCode, String newPwd, int requestId, ViewCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("checkCode", checkCode);
            jsonObject.put("newPwd", newPwd);
        } catch (JSONException e) {
        }

        ResetPwdRequest instance = new ResetPwdRequest("/guest/ResetPwd/", jsonObject, requestId, callback);
        return instance;
    }
}

/*
 * Sends a mobile number to "/guest/ForgetPwd/", passing false as the third ApiRequestTask
 * argument, as LoginRequest and ResetPwdRequest also do.
 */
package api.request;

import org.json.JSONException;
import org.json.JSONObject;

import com.TalleZa.Common.ApiRequestTask;
import com.TalleZa.Common.ViewCallback;

public final class ForgetPwdRequest extends ApiRequestTask {

    private ForgetPwdRequest(String uri, JSONObject data, int requestId, ViewCallback callback) {
        super(uri, data, false, requestId, callback);
    }

    /**
     * mobile is put as given, with no emptiness check. A null mobile leaves the body as {}, since
     * org.json drops null values.
     */
    public static ForgetPwdRequest create(String mobile, int requestId, ViewCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
        } catch (JSONException e) {
        }

        ForgetPwdRequest instance = new ForgetPwdRequest("/guest/ForgetPwd/", jsonObject, requestId, callback);
        return instance;
    }
}

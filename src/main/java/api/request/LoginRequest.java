/*
 * Sends a mobile number and password to "/guest/Login/", passing false as the third ApiRequestTask
 * argument.
 */
package api.request;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.TalleZa.Common.ApiRequestTask;
import com.TalleZa.Common.ViewCallback;

public final class LoginRequest extends ApiRequestTask {

    private LoginRequest(String uri, JSONObject data, int requestId, ViewCallback callback) {
        super(uri, data, false, requestId, callback);
    }

    public static LoginRequest create(String mobile, String pwd, int requestId, ViewCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // TextUtils.isEmpty is true for both null and "", so a missing value leaves its key
            // out instead of sending an empty string. For example, empty mobile and pwd give the
            // body {}.
            if (!TextUtils.isEmpty(mobile)) {
                jsonObject.put("mobile", mobile);
            }

            if (!TextUtils.isEmpty(pwd)) {
                jsonObject.put("pwd", pwd);
            }

        } catch (JSONException e) {

        }

        LoginRequest instance = new LoginRequest("/guest/Login/", jsonObject, requestId, callback);
        return instance;
    }
}

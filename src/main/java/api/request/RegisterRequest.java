package api.request;

import org.json.JSONException;
import org.json.JSONObject;

import com.TalleZa.Common.ApiRequestTask;
import com.TalleZa.Common.ViewCallback;

/**
 * Builds the registration request from a mobile number and a password; the reply is shaped like
 * the login reply.
 */
public final class RegisterRequest extends ApiRequestTask {

    private RegisterRequest(String uri, JSONObject data, int requestId, ViewCallback callback) {
        super(uri, data, false, requestId, callback);
    }

    public static RegisterRequest create(String mobile, String pwd, int requestId, ViewCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The keys are literals and the values strings, so put does not throw here; a null
            // mobile or pwd leaves that key out.
            jsonObject.put("mobile", mobile);
            jsonObject.put("pwd", pwd);
        } catch (JSONException e) {
        }

        RegisterRequest instance = new RegisterRequest("/guest/Register/", jsonObject, requestId, callback);
        return instance;
    }
}

/*
 * Sends an account string to "/guest/ModifyAlipay/", passing true as the third ApiRequestTask
 * argument.
 */
package api.request;

import org.json.JSONException;
import org.json.JSONObject;

import com.TalleZa.Common.ApiRequestTask;
import com.TalleZa.Common.ViewCallback;

public final class ModifyAlipayRequest extends ApiRequestTask {

    private ModifyAlipayRequest(String uri, JSONObject data, int requestId, ViewCallback callback) {
        super(uri, data, true, requestId, callback);
    }

    /**
     * account is put unchanged, with no emptiness check. A null account leaves the body as {},
     * since org.json drops null values.
     */
    public static ModifyAlipayRequest create(String account, int requestId, ViewCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("account", account);
        } catch (JSONException e) {
        }

        ModifyAlipayRequest instance = new ModifyAlipayRequest("/guest/ModifyAlipay/", jsonObject, requestId, callback);
        return instance;
    }
}

/*
 * Builds the request that sends a withdrawal amount and an alipay string to
 * "/guest/ApplyWithdrawal/"; the constructor is private, so create is the only way to get one.
 */
package api.request;

import org.json.JSONException;
import org.json.JSONObject;

import com.TalleZa.Common.ApiRequestTask;
import com.TalleZa.Common.ViewCallback;

public final class ApplyWithdrawalRequest extends ApiRequestTask {

    private ApplyWithdrawalRequest(String uri, JSONObject data, int requestId, ViewCallback callback) {
        super(uri, data, true, requestId, callback);
    }

    /**
     * amount goes in as a JSON number, not text. The keys are non-null literals; any JSONException
     * is ignored and the request is still built.
     */
    public static ApplyWithdrawalRequest create(int amount, String alipay, int requestId, ViewCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("amount", amount);
            jsonObject.put("alipay", alipay);
        } catch (JSONException e) {

        }

        ApplyWithdrawalRequest instance = new ApplyWithdrawalRequest("/guest/ApplyWithdrawal/", jsonObject, requestId, callback);
        return instance;
    }
}

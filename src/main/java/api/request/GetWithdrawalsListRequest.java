/*
 * Builds a "/guest/GetWithdrawalsList/" request with an empty JSON body, passing true as the third
 * ApiRequestTask argument.
 */
package api.request;

import org.json.JSONObject;

import com.TalleZa.Common.ApiRequestTask;
import com.TalleZa.Common.ViewCallback;

public final class GetWithdrawalsListRequest extends ApiRequestTask {

    private GetWithdrawalsListRequest(String uri, JSONObject data, int requestId, ViewCallback callback) {
        super(uri, data, true, requestId, callback);
    }

    public static GetWithdrawalsListRequest create(int requestId, ViewCallback callback) {
        // No fields are added. The request sends {}, and only the uri and request id distinguish
        // it.
        JSONObject jsonObject = new JSONObject();
        GetWithdrawalsListRequest instance = new GetWithdrawalsListRequest("/guest/GetWithdrawalsList/", jsonObject, requestId, callback);
        return instance;
    }
}

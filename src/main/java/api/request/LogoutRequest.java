package api.request;

import org.json.JSONObject;

import com.TalleZa.Common.ApiRequestTask;

/**
 * Builds the logout request. It takes no callback, so the base task always receives null.
 */
public final class LogoutRequest extends ApiRequestTask {

    private LogoutRequest(String uri, JSONObject data, int requestId) {
        super(uri, data, true, requestId, null);
    }

    /**
     * The body is always empty.
     */
    public static LogoutRequest create(int requestId) {
        JSONObject jsonObject = new JSONObject();

        LogoutRequest instance = new LogoutRequest("/guest/Logout/", jsonObject, requestId);
        return instance;
    }
}

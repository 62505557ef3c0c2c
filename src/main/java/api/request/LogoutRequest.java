package api.request;

import java.util.List;

import org.json.JSONObject;

import com.TalleZa.Common.ApiClient;
import com.TalleZa.Common.ApiRequestTask;
import com.TalleZa.entity.UserSession;

/**
 * Builds the logout request. It takes no callback, so the base task always receives null.
 */
public final class LogoutRequest extends ApiRequestTask {
    // The session is cleared right after the logout is sent (LogoutConfirmClickListener), so the
    // form is signed with the member's sign key and token when the request is made, not when it runs.
    private final String signKey = UserSession.getSignKey();
    private List form;

    private LogoutRequest(String uri, JSONObject data, int requestId) {
        super(uri, data, true, requestId, null);
    }

    /**
     * The body is always empty.
     */
    public static LogoutRequest create(int requestId) {
        JSONObject jsonObject = new JSONObject();

        LogoutRequest instance = new LogoutRequest("/guest/Logout/", jsonObject, requestId);
        instance.form = ApiClient.requestListLogged(jsonObject, instance.signKey);
        return instance;
    }

    @Override
    public void run() {
        try {
            ApiClient.postJson(ApiClient.buildUrl("/guest/Logout/"), form, signKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

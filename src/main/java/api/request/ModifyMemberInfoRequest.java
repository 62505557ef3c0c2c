/*
 * Sends a name and an identNO string to "/guest/ModifyMemberinfo/", passing true as the third
 * ApiRequestTask argument.
 */
package api.request;

import org.json.JSONException;
import org.json.JSONObject;

import com.TalleZa.Common.ApiRequestTask;
import com.TalleZa.Common.ViewCallback;

public final class ModifyMemberInfoRequest extends ApiRequestTask {

    private ModifyMemberInfoRequest(String uri, JSONObject data, int requestId, ViewCallback callback) {
        super(uri, data, true, requestId, callback);
    }

    /**
     * Both values are put unchanged, with no emptiness check. A null value drops only its own key,
     * for example a null name gives just {"identNO":...}.
     */
    public static ModifyMemberInfoRequest create(String name, String identNO, int requestId, ViewCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", name);
            jsonObject.put("identNO", identNO);
        } catch (JSONException e) {
        }

        ModifyMemberInfoRequest instance = new ModifyMemberInfoRequest("/guest/ModifyMemberinfo/", jsonObject, requestId, callback);
        return instance;
    }
}

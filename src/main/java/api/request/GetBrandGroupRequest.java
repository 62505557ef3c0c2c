/*
 * Asks "/hotel/GetBrandGroup/" for brand data, sending under "timeStamp" the version string stored
 * under the preference key "BRAND_CACHE_VERSION".
 */
package api.request;

import android.content.Context;

import com.TalleZa.R;
import com.TalleZa.Common.ApiRequestTask;
import com.TalleZa.Common.FavoritesPrefs;
import com.TalleZa.Common.ViewCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class GetBrandGroupRequest extends ApiRequestTask {

    private GetBrandGroupRequest(String uri, JSONObject data, int requestId, ViewCallback callback) {
        super(uri, data, false, requestId, callback);
    }

    public static GetBrandGroupRequest create(Context context, int requestId, ViewCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The new instance is not kept. FavoritesPrefs is constructed with the context before
            // its static getPref is called, so only the constructor's effect matters here.
            new FavoritesPrefs(context);
            // This string resource is the default value handed to getPref for the brand cache
            // version.
            String defaultDate = context.getString(R.string.init_version_of_brand);
            String cacheVersion = FavoritesPrefs.getPref("BRAND_CACHE_VERSION", defaultDate);

            jsonObject.put("timeStamp", cacheVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        GetBrandGroupRequest instance = new GetBrandGroupRequest("/hotel/GetBrandGroup/", jsonObject, requestId, callback);
        return instance;
    }
}

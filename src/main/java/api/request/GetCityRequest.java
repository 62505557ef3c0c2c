/*
 * Asks "/hotel/GetCity/" for city data, sending under "timeStamp" the version string stored under
 * the preference key "CITY_CACHE_VERSION".
 */
package api.request;

import android.content.Context;

import com.TalleZa.R;
import com.TalleZa.Common.ApiRequestTask;
import com.TalleZa.Common.FavoritesPrefs;
import com.TalleZa.Common.ViewCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class GetCityRequest extends ApiRequestTask {

    private GetCityRequest(String uri, JSONObject data, int requestId, ViewCallback callback) {
        super(uri, data, false, requestId, callback);
    }

    public static GetCityRequest create(Context context, int requestId, ViewCallback callback) {
        JSONObject jsonObject = new JSONObject();

        try {
            // The new instance is not kept. FavoritesPrefs is constructed with the context before
            // its static getPref is called, so only the constructor's effect matters here.
            new FavoritesPrefs(context);
            // This string resource is the default value handed to getPref for the city cache
            // version.
            String defaultDate = context.getString(R.string.init_version_of_city);
            String currentDate = FavoritesPrefs.getPref("CITY_CACHE_VERSION", defaultDate);
            jsonObject.put("timeStamp", currentDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        GetCityRequest instance = new GetCityRequest("/hotel/GetCity/", jsonObject, requestId, callback);
        return instance;
    }
}

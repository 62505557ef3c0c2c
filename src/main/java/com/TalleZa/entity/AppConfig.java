/*
 * Keeps one parsed app configuration in memory and loads it lazily from a JSON string stored under
 * APP_DATA. saveToCache writes a server reply into that store. getInstance later parses it through
 * fillFromJson and keeps the object only if parsing marked it successful.
 */
package com.TalleZa.entity;

import com.TalleZa.Common.FavoritesPrefs;
import com.TalleZa.Common.MyApplication;
import com.TalleZa.R;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppConfig extends BaseResponse implements Serializable {
    /**
     * Once set, this is returned without reading the store again, so a later saveToCache does not
     * replace it.
     */
    private static AppConfig instance = null;
    public String activity = null;

    /**
     * Returns null when nothing is cached or the cached JSON is not a success; a failed object is
     * not kept.
     */
    public static AppConfig getInstance() {
        if (instance != null) {
            return instance;
        } else {
            FavoritesPrefs prefs = new FavoritesPrefs(MyApplication.getInstance());
            String result = prefs.getPref("APP_DATA", null);
            if (result != null) {
                instance = new AppConfig();
                try {
                    instance.fillFromJson(new JSONObject(result));
                } catch (JSONException e) {
                    // A parse failure leaves success false, so the check below discards the
                    // object.
                    e.printStackTrace();
                }
                if (instance.isSuccess())
                    return instance;
                instance = null;
            }
        }
        return null;
    }

    /**
     * Only a resultCode of 0 is cached; a reply without resultCode is not stored.
     */
    public static boolean saveToCache(JSONObject resultJson) {
        try {
            if (resultJson.getInt("resultCode") != 0) {
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        FavoritesPrefs prefs = new FavoritesPrefs(MyApplication.getInstance());
        prefs.putPref("APP_DATA", resultJson.toString());
        return true;
    }

    public final void fillFromJson(JSONObject resultJson) throws JSONException {
        if (resultJson != null && !resultJson.isNull("resultCode")) {
            resultCode = resultJson.getInt("resultCode");
            // Any non-negative code is accepted here, but success also needs obj; a code of 0 with
            // no obj leaves success false and message unset.
            if (resultJson.getInt("resultCode") >= 0) {
                if (!resultJson.isNull("obj")) {
                    JSONObject obj = resultJson.getJSONObject("obj");
                    if (!obj.isNull("activity"))
                        activity = obj.getString("activity");
                    success = true;
                }
            } else {
                // A negative code takes the server's resultMessage; if that key is missing, the
                // JSONException goes to the caller.
                message = resultJson.getString("resultMessage");
            }
        } else {
            // A null reply, or one with no resultCode, gets the generic server_error text.
            message = MyApplication.getInstance().getString(R.string.server_error);
        }
    }
}

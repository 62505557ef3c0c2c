/*
 * Supplies the city list, parsed once into CityInfo objects and held in a private static field.
 * getCities reads the stored reply under CITY_DATA, seeding it from the bundled city.txt asset
 * when nothing is stored, and parses it with parseCities. saveCities only writes a new reply and
 * its TimeStamp under CITY_CACHE_VERSION; the parsed list changes only when parseCities runs
 * again.
 */
package com.TalleZa.entity;

import com.TalleZa.Common.FavoritesPrefs;
import com.TalleZa.Common.MyApplication;
import com.TalleZa.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CityListCache {
    /**
     * Null until a parse succeeds. If the stored text does not parse, getCities returns null and
     * tries again on the next call.
     */
    private static List cities = null;

    public static List getCities() {
        if (cities != null) {
            return cities;
        } else {
            String result = readCityData();
            if (result != null)
                try {
                    parseCities(new JSONObject(result));
                    return cities;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
        }
        return cities;
    }

    public static boolean saveCities(JSONObject resultJson) {
        try {
            // A non-zero code returns false; a reply lacking resultCode only logs the exception
            // and is still stored.
            if (resultJson.getInt("resultCode") != 0) {
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        FavoritesPrefs prefs = new FavoritesPrefs(MyApplication.getInstance());
        prefs.putPref("CITY_DATA", resultJson.toString());
        try {
            prefs = new FavoritesPrefs(MyApplication.getInstance());
            // A missing top-level TimeStamp keeps the previous version while the new data stays
            // saved.
            prefs.putPref("CITY_CACHE_VERSION", resultJson.getString("TimeStamp"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    private static String readCityData() {
        FavoritesPrefs prefs = new FavoritesPrefs(MyApplication.getInstance());
        String result = prefs.getPref("CITY_DATA", null);
        if (result == null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // The asset is read in 1024-byte chunks; if reading fails, the bytes read so far
            // become the stored city data.
            try (InputStream inputStream = MyApplication.getInstance().getAssets().open("city.txt")) {
                byte[] buffer = new byte[1024];
                int count = -1;
                while ((count = inputStream.read(buffer)) > 0)
                    stream.write(buffer, 0, count);
            } catch (IOException e) {
                e.printStackTrace();
            }
            prefs = new FavoritesPrefs(MyApplication.getInstance());
            prefs.putPref("CITY_CACHE_VERSION", MyApplication.getInstance().getString(R.string.init_version_of_city));
            result = new String(stream.toByteArray());
            prefs = new FavoritesPrefs(MyApplication.getInstance());
            prefs.putPref("CITY_DATA", result);
        }
        return result;
    }

    public static boolean parseCities(JSONObject json) {
        try {
            // Any code but 0, or a null json, keeps the current list; every exception is caught
            // and true is always returned.
            if (json != null && json.getInt("resultCode") == 0) {
                JSONObject obj = json.getJSONObject("obj");
                // The list is swapped in before the entries are parsed, so a failing entry leaves
                // a partial list in place.
                cities = new ArrayList();
                JSONArray array = obj.getJSONArray("CityList");
                int len = array.length();
                for (int i = 0; i < len; ++i) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    CityInfo city = new CityInfo();
                    city.fillFromJson(jsonObject);
                    cities.add(city);
                }
                FavoritesPrefs prefs = new FavoritesPrefs(MyApplication.getInstance());
                // The version written here comes from TimeStamp inside obj.
                prefs.putPref("CITY_CACHE_VERSION", obj.getString("TimeStamp"));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}

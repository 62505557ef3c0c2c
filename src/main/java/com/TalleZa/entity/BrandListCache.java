/*
 * Supplies the brand list, parsed once and held in a static field. getBrands reads the stored
 * reply under BRAND_DATA, seeding that store from the bundled brand.txt asset on first use.
 * parseBrands then turns the reply into BrandInfo objects, with an extra entry first. saveBrands
 * stores a fresh server reply and its TimeStamp as BRAND_CACHE_VERSION but does not touch the
 * in-memory list.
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

public final class BrandListCache {
    /**
     * Raw list of BrandInfo. It is null until a parse succeeds and stays null if the stored text
     * does not parse, so getBrands can return null.
     */
    public static List brands = null;

    public static List getBrands() {
        if (brands != null) {
            return brands;
        } else {
            String result = readBrandData();
            if (result != null)
                try {
                    parseBrands(new JSONObject(result));
                    return brands;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
        }
        return brands;
    }

    public static boolean saveBrands(JSONObject resultJson) {
        try {
            // A non-zero code returns false. A reply lacking resultCode only logs the exception
            // here and is still stored below.
            if (resultJson.getInt("resultCode") != 0) {
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FavoritesPrefs prefs = new FavoritesPrefs(MyApplication.getInstance());
        prefs.putPref("BRAND_DATA", resultJson.toString());
        try {
            prefs = new FavoritesPrefs(MyApplication.getInstance());
            // The version comes from a top-level TimeStamp; if that is absent, the data is still
            // saved and the previous version stays.
            prefs.putPref("BRAND_CACHE_VERSION", resultJson.getString("TimeStamp"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    private static String readBrandData() {
        FavoritesPrefs prefs = new FavoritesPrefs(MyApplication.getInstance());
        String result = prefs.getPref("BRAND_DATA", null);
        if (result == null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // On first run the bundled asset seeds the store; if reading fails midway, the bytes
            // read so far are kept and stored.
            try (InputStream inputStream = MyApplication.getInstance().getAssets().open("brand.txt")) {
                byte[] buffer = new byte[1024];
                int count = -1;
                while ((count = inputStream.read(buffer)) > 0)
                    stream.write(buffer, 0, count);
            } catch (IOException e) {
                e.printStackTrace();
            }
            prefs = new FavoritesPrefs(MyApplication.getInstance());
            // Records the resource-defined version that belongs to the bundled data.
            prefs.putPref("BRAND_CACHE_VERSION", MyApplication.getInstance().getString(R.string.init_version_of_brand));
            result = new String(stream.toByteArray());
            prefs = new FavoritesPrefs(MyApplication.getInstance());
            prefs.putPref("BRAND_DATA", result);
        }
        return result;
    }

    public static boolean parseBrands(JSONObject json) {
        try {
            // Only resultCode 0 builds a list; any other code or a null json leaves brands as it
            // was. Every exception is caught and logged, and true is returned regardless.
            if (json != null && json.getInt("resultCode") == 0) {
                JSONObject obj = json.getJSONObject("obj");
                // The list is replaced before the loop, so an entry that throws leaves a partial
                // list without the leading entry.
                brands = new ArrayList();
                JSONArray array = obj.getJSONArray("BrandList");
                int len = array.length();
                for (int i = 0; i < len; ++i) {
                    JSONObject brandJson = array.getJSONObject(i);
                    BrandInfo brand = new BrandInfo();
                    brand.fillFromJson(brandJson);
                    brands.add(brand);
                }
                BrandInfo allBrands = new BrandInfo();
                allBrands.brandCode = "";
                allBrands.name = "全部";
                // The synthetic entry, named 全部 with an empty code, goes to index 0 ahead of the
                // parsed brands; for example, 3 brands yield a 4-item list.
                brands.add(0, allBrands);

                FavoritesPrefs prefs = new FavoritesPrefs(MyApplication.getInstance());
                // Here TimeStamp is read from inside obj, while saveBrands reads it at the top
                // level.
                prefs.putPref("BRAND_CACHE_VERSION", obj.getString("TimeStamp"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}

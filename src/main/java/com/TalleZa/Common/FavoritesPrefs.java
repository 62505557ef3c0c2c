/*
 * Keeps favorite ids in the favorites SharedPreferences file as one string of bracketed ids, such
 * as [12][34], under favorite_list. The constructor stores the context in a static field that
 * every static method reads. An instance must therefore be created before any of them runs.
 */
package com.TalleZa.Common;

import android.content.Context;
import android.content.SharedPreferences;

public final class FavoritesPrefs {
    private static Context appContext;

    public FavoritesPrefs(Context context) {
        appContext = context;
    }

    public static String getFavoriteList() {
        String favoriteList = getPref("favorite_list", null);
        if (favoriteList != null) {
            // Joining and stripping brackets turns [12][34] into [12,34] and then 12,34; a list
            // emptied by removals gives an empty string.
            return favoriteList.replace("][", ",").replace("[", "")
                    .replace("]", "");
        }
        return null;
    }

    public static String getPref(final String prop_name,
            final String defaultValue) {
        SharedPreferences prefs = appContext.getSharedPreferences("favorites",
                Context.MODE_PRIVATE);
        return prefs.getString(prop_name, defaultValue);
    }

    /**
     * Determine if the hotel is already in favorites
     * 
     * @param hotelId
     * @return
     */
    public static boolean isFavorite(String hotelId) {
        // 默认为true
        SharedPreferences prefs = appContext.getSharedPreferences("favorites",
                Context.MODE_PRIVATE);
        // Reads a boolean stored under the id itself, not the favorite_list string the add and
        // remove methods edit.
        return prefs.getBoolean(hotelId, true);
    }

    public static void addFavorite(String nHotelId) {
        String strFavor = FavoritesPrefs.getPref("favorite_list", "");
        // Bracketing makes the check exact, so adding 1 does not match inside [12].
        nHotelId = "[" + nHotelId + "]";
        if (strFavor.indexOf(nHotelId) < 0) {
            strFavor = strFavor + nHotelId;
            FavoritesPrefs.putPref("favorite_list", strFavor);
        }
    }

    public static void putPref(final String prop_name, final String value) {
        SharedPreferences prefs = appContext.getSharedPreferences("favorites",
                Context.MODE_PRIVATE);
        prefs.edit().putString(prop_name, value).commit();// 用commit
    }

    public static void removeFavorite(String hotelId) {
        String strFavor = FavoritesPrefs.getPref("favorite_list", "");
        hotelId = "[" + hotelId + "]";
        if (strFavor.indexOf(hotelId) >= 0) {
            putPref("favorite_list", strFavor.replace(hotelId, ""));
        }
    }
}

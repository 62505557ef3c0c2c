/*
 * Holds the signed-in user's details in a lazily created singleton backed by the GLOBALINFO shared
 * preferences. The constructor copies the stored values into fields. handleLoginResponse and
 * logout change them through putValue, which updates the matching field and commits the same key,
 * keeping memory and storage in step. logout also drops the singleton, so the next getInstance
 * reloads from storage.
 */
package com.TalleZa.entity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.TalleZa.Common.MyApplication;
import com.TalleZa.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserSession extends BaseResponse {
    /**
     * Created on the first getInstance call and reset to null by logout.
     */
    private static UserSession instance = null;
    private String loginName;
    private String mobile;
    private String signKey;
    private String userName;
    private boolean showGuide;
    private boolean loggedIn;//保留登录状态
    private String identNo;
    /**
     * 支付宝帐号
     */
    private String alipayAccount;
    /**
     * Public, so it can be changed without putValue; such a direct write is not persisted.
     */
    public String token;

    private UserSession() {
        SharedPreferences prefs = MyApplication.getInstance().getSharedPreferences("GLOBALINFO", Context.MODE_PRIVATE);
        loginName = prefs.getString("LOGINNAME", null);
        signKey = prefs.getString("signKey", null);
        userName = prefs.getString("Name", null);
        mobile = prefs.getString("Mobile", null);
        showGuide = prefs.getBoolean("SHOWGUIDE", true);
        alipayAccount = prefs.getString("ALIPAY", null);
        identNo = prefs.getString("IdentNO", null);
        token = prefs.getString("Token", null);
        loggedIn = prefs.getBoolean("IsLogined", false);
        // A non-empty stored Token overrides IsLogined, so a token left in storage counts as
        // logged in when the session is rebuilt.
        if (!TextUtils.isEmpty(token))
            loggedIn = true;
    }

    public static UserSession getInstance() {
        if (instance == null)
            instance = new UserSession();
        return instance;
    }

    /**
     * Reads the key from preferences on each call instead of the instance field; the two agree
     * after putValue commits.
     */
    public static String getSignKey() {
        String signKey = null;
        SharedPreferences prefs = MyApplication.getInstance().getSharedPreferences("GLOBALINFO", Context.MODE_PRIVATE);
        signKey = prefs.getString("signKey", null);
        return signKey;
    }

    public final void handleLoginResponse(JSONObject json) throws JSONException {
        Context context = MyApplication.getInstance();
        try {
            // A non-negative resultCode reads fields from obj, a reply with no resultCode reads
            // them from the top level, and a negative code or null reply records failure.
            if (json != null && !json.isNull("resultCode") && json.getInt("resultCode") >= 0) {
                JSONObject obj = json.getJSONObject("obj");
                String identNo = null;
                if (!obj.isNull("IdentNumber"))
                    identNo = obj.getString("IdentNumber");

                // Each putValue commits on its own, so if a later required key such as Name or
                // Token is missing, values already written stay stored while the catch sets
                // IsLogined false.
                putValue(context, "signKey", obj.getString("signKey"));
                putValue(context, "Name", obj.getString("Name"));
                putValue(context, "Mobile", obj.getString("Mobile"));
                putValue(context, "IsLogined", true);
                // Alipay is written only when present, so an earlier account survives a reply
                // without it.
                if (!obj.isNull("Alipay")) {
                    putValue(context, "ALIPAY", obj.getString("Alipay"));
                }
                putValue(context, "Token", obj.getString("Token"));
                putValue(context, "IdentNO", identNo);
                success = true;
            } else if (json != null && json.isNull("resultCode")) {
                // Without a result code the login fields sit at the top level
                String identNo = null;
                if (!json.isNull("IdentNumber"))
                    identNo = json.getString("IdentNumber");

                putValue(context, "signKey", json.getString("signKey"));
                if (!json.isNull("Alipay")) {
                    putValue(context, "ALIPAY", json.getString("Alipay"));
                }
                putValue(context, "Name", json.getString("Name"));
                putValue(context, "Mobile", json.getString("Mobile"));
                putValue(context, "IsLogined", true);
                putValue(context, "Token", json.getString("Token"));
                putValue(context, "IdentNO", identNo);
                success = true;
            } else {
                putValue(context, "IsLogined", false);
                if (json != null)
                    message = json.getString("resultMessage");
                else message = context.getString(R.string.login_fail);
            }
        } catch (Exception e) {
            // Any exception, including a missing resultMessage, ends as a login failure with the
            // generic login_fail text.
            putValue(context, "IsLogined", false);
            message = context.getString(R.string.login_fail);
        }
    }


    /**
     * Returns false only if updating or committing threw. The key picks the matching field, then
     * the value's runtime type picks the writer: Boolean and Integer as such, and anything else,
     * including null, as a String.
     */
    public final boolean putValue(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("GLOBALINFO", Context.MODE_PRIVATE).edit();
        boolean success = true;
        try {
            if (key.equals("signKey")) {
                if (value == null) signKey = null;
                else signKey = (String) value;
            } else if (key.equals("SHOWGUIDE")) {
                // Null turns the guide off; otherwise only the text "true", in any case, keeps it
                // on.
                if (value == null)
                    showGuide = false;
                else showGuide = Boolean.parseBoolean(value.toString());
            } else if (key.equals("Mobile")) {
                if (value == null) mobile = null;
                else mobile = (String) value;
            } else if (key.equals("LOGINNAME")) {
                if (value == null) loginName = null;
                else loginName = (String) value;
            } else if (key.equals("ALIPAY")) {
                if (value == null) alipayAccount = null;
                else alipayAccount = (String) value;
            } else if (key.equals("IsLogined")) {
                // loggedIn changes only for a Boolean value; null or other types leave it as it
                // was.
                if (value instanceof Boolean) {
                    if (value == null) loggedIn = false;
                    else loggedIn = (Boolean) value;
                }
            } else if (key.equals("IdentNO")) {
                if (value == null) identNo = null;
                else identNo = (String) value;
            } else if (key.equals("Name")) {
                if (value == null) userName = null;
                else userName = (String) value;
            } else if (key.equals("Token")) {
                if (value == null) token = null;
                else token = (String) value;
            }
            if (value instanceof Boolean) {
                if (value == null) editor.putBoolean(key, false);
                else editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                if (value == null) editor.putInt(key, 0);
                else editor.putInt(key, (Integer) value);
            } else {
                // SharedPreferences treats a null string as removal of the key. A value of another
                // type fails the String cast and returns false without committing.
                if (value == null) editor.putString(key, (String) value);
                else editor.putString(key, (String) value);
            }
            editor.commit();
        } catch (Exception e) {
            success = false;
        }
        return success;
    }

    public final boolean isLoggedIn() {
        return loggedIn;
    }

    public final String getMobile() {
        return mobile;
    }

    public final String getUserName() {
        return userName;
    }

    public final boolean isShowGuide() {
        return showGuide;
    }

    public final String getAlipayAccount() {
        return alipayAccount;
    }

    public final String getIdentNo() {
        // Normalizes null to an empty string and stores it back, so callers do not get null.
        if (TextUtils.isEmpty(identNo))
            identNo = "";
        return identNo;
    }

    public final String getLoginName() {
        return loginName;
    }

    /**
     * Clears the login fields in storage and memory but keeps LOGINNAME and SHOWGUIDE.
     */
    public final void logout() {
        MyApplication appContext = MyApplication.getInstance();
        putValue(appContext, "IsLogined", false);
        putValue(appContext, "signKey", null);
        putValue(appContext, "Name", null);
        putValue(appContext, "Mobile", null);
        putValue(appContext, "Token", null);
        putValue(appContext, "IdentNO", null);
        putValue(appContext, "ALIPAY", null);
        // Dropping the singleton makes the next getInstance build a fresh object from the cleared
        // preferences.
        instance = null;

    }
}

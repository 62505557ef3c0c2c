// Stand-in for the Baidu push service client (no push server): startWork binds locally, broadcasting a bind result with generated ids to the app's receiver.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class PushManager {
	static final Map<Integer, CustomPushNotificationBuilder> builders = new HashMap<Integer, CustomPushNotificationBuilder>();
	static int startedActivities;

	/** The device keeps its generated ids across starts. */
	public static void startWork(Context context, int loginType, String apiKey) {
		SharedPreferences sp = context.getSharedPreferences("push_stub", Context.MODE_PRIVATE);
		if (!sp.contains("user_id"))
			sp.edit().putString("user_id", String.valueOf(UUID.randomUUID().getMostSignificantBits() >>> 1))
					.putString("channel_id", String.valueOf(UUID.randomUUID().getLeastSignificantBits() >>> 11)).commit();
		Intent intent = new Intent(PushConstants.ACTION_RECEIVE).setPackage(context.getPackageName());
		try {
			// The app id comes from the API key's hash, not from Baidu's servers.
			JSONObject params = new JSONObject().put("appid", String.valueOf(String.valueOf(apiKey).hashCode() >>> 1))
					.put("user_id", sp.getString("user_id", null)).put("channel_id", sp.getString("channel_id", null));
			intent.putExtra(PushConstants.EXTRA_CONTENT, new JSONObject().put("request_id", UUID.randomUUID().toString())
					.put("response_params", params).toString());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		intent.putExtra(PushConstants.EXTRA_METHOD, PushConstants.METHOD_BIND).putExtra(PushConstants.EXTRA_ERROR_CODE, 0);
		context.sendBroadcast(intent);
	}

	/**
	 * Only stores the builder; Baidu's client uses it to style notifications pushed with this id.
	 */
	public static void setNotificationBuilder(Context context, int id, CustomPushNotificationBuilder builder) {
		builders.put(id, builder);
	}

	public static void activityStarted(Context context) { startedActivities++; }

	public static void activityStoped(Context context) { startedActivities--; }
}

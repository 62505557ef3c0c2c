// Stand-in for the Baidu push message receiver base: turns the push broadcasts (bind, unbind, message, notification click) into its on* calls.
package com.baidu.frontia.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.android.pushservice.PushConstants;

import java.util.List;

import org.json.JSONObject;

public abstract class FrontiaPushMessageReceiver extends BroadcastReceiver {
	public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId);

	public abstract void onUnbind(Context context, int errorCode, String requestId);

	public abstract void onSetTags(Context context, int errorCode, List sucessTags, List failTags, String requestId);

	public abstract void onDelTags(Context context, int errorCode, List sucessTags, List failTags, String requestId);

	public abstract void onListTags(Context context, int errorCode, List tags, String requestId);

	public abstract void onMessage(Context context, String message, String customContentString);

	public abstract void onNotificationClicked(Context context, String title, String description, String customContentString);

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction(), custom = intent.getStringExtra(PushConstants.EXTRA_EXTRA);
		if (PushConstants.ACTION_MESSAGE.equals(action)) {
			onMessage(context, intent.getStringExtra(PushConstants.EXTRA_PUSH_MESSAGE_STRING), custom);
		} else if (PushConstants.ACTION_RECEIVER_NOTIFICATION_CLICK.equals(action)) {
			onNotificationClicked(context, intent.getStringExtra(PushConstants.EXTRA_NOTIFICATION_TITLE),
					intent.getStringExtra(PushConstants.EXTRA_NOTIFICATION_CONTENT), custom);
		} else if (PushConstants.ACTION_RECEIVE.equals(action)) {
			String method = intent.getStringExtra(PushConstants.EXTRA_METHOD);
			int error = intent.getIntExtra(PushConstants.EXTRA_ERROR_CODE, 0);
			JSONObject content;
			try {
				content = new JSONObject(intent.getStringExtra(PushConstants.EXTRA_CONTENT));
			} catch (Exception e) {
				content = new JSONObject();
			}
			String requestId = content.optString("request_id", null);
			JSONObject params = content.optJSONObject("response_params");
			if (params == null)
				params = new JSONObject();
			// Only bind and unbind results reach a callback here; onSetTags, onDelTags and
			// onListTags are never called, unlike Baidu's receiver, which passes tag results to
			// them.
			if (PushConstants.METHOD_BIND.equals(method))
				onBind(context, error, params.optString("appid", null), params.optString("user_id", null),
						params.optString("channel_id", null), requestId);
			else if (PushConstants.METHOD_UNBIND.equals(method))
				onUnbind(context, error, requestId);
		}
	}
}

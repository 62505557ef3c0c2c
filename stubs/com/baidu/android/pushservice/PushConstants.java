// Stand-in for the Baidu push service's constants: login type, and the actions and extras of the push broadcasts.
package com.baidu.android.pushservice;

public final class PushConstants {
	public static final int LOGIN_TYPE_API_KEY = 0;
	public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
	public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
	public static final String ACTION_RECEIVER_NOTIFICATION_CLICK = "com.baidu.android.pushservice.action.notification.CLICK";
	// ACTION_RECEIVE: the method answered, its error code, its JSON content {request_id, response_params}
	public static final String EXTRA_METHOD = "method", EXTRA_ERROR_CODE = "errcode", EXTRA_CONTENT = "content";
	public static final String METHOD_BIND = "method_bind", METHOD_UNBIND = "method_unbind";
	// ACTION_MESSAGE and ACTION_RECEIVER_NOTIFICATION_CLICK
	public static final String EXTRA_PUSH_MESSAGE_STRING = "message_string", EXTRA_EXTRA = "extra_extra_custom_content";
	public static final String EXTRA_NOTIFICATION_TITLE = "notification_title", EXTRA_NOTIFICATION_CONTENT = "notification_content";

	private PushConstants() {
	}
}

/*
 * Receives push-service callbacks: binding results, pass-through messages, notification clicks,
 * tag results and unbind results. Each callback except notification clicks appends a time-stamped
 * line to the shared text in AppUtils.logContent. A successful bind submits a PushRegisterRequest
 * with the user and channel ids through the application's task manager and marks push as bound. A
 * successful unbind clears that mark. A notification click opens an activity chosen from the JSON
 * custom content and the login state.
 */
package com.TalleZa.Common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.TalleZa.UI.BaseActivity;
import com.TalleZa.UI.LoadingActivity;
import com.TalleZa.UI.MainActivity;
import com.TalleZa.entity.UserSession;
import com.baidu.frontia.api.FrontiaPushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import api.request.PushRegisterRequest;

public class MyPushMessageReceiver extends FrontiaPushMessageReceiver implements NetworkCallback {

	public static final String TAG = MyPushMessageReceiver.class.getSimpleName();

	/**
	 * Appends one line "HH-mm-ss: message" to AppUtils.logContent, putting a newline first unless
	 * the text is empty, so lines stay in arrival order.
	 */
	private static void appendLog(String message) {
		Log.d(TAG, "updateContent");

		String logs = AppUtils.logContent + "";
		if(!logs.equals("")){
			logs += "\n";
		}
		
		SimpleDateFormat sdf = new SimpleDateFormat("HH-mm-ss");
		logs += (sdf.format(new Date()) + ": ");

		logs += message;
		
		AppUtils.logContent = logs;
	}

	public MyPushMessageReceiver() {
		super();
	}

	/**
	 * 绑定请求的结果通过onBind返回。成功时把userId和channelId提交到应用服务器。
	 * @param errorCode
	 *            错误码。0表示从云推送Server注册成功。非0表示注册失败。
	 * @param appid
	 *            当前应用程序的Appid。
	 * @param userId
	 *            PUSH Server为当前设备生成的userId。
	 * @param channelId
	 *            推送通道ID。
	 * @param requestId
	 *            本次操作的请求ID。
	 */
	@Override
	public void onBind(Context context, int errorCode, String appid, String userId, String channelId,
			String requestId) {
		String responseString = "onBind errorCode=" + errorCode
				+ " appid=" + appid + " userId=" + userId + " channelId="
				+ channelId + " requestId=" + requestId;
		Log.d(TAG, responseString);

		if (errorCode == 0) {
			// 绑定成功
			PushRegisterRequest request = PushRegisterRequest.create(userId, channelId, new DialogCallback(this, null));
			// The request is queued under this receiver's class name, with this receiver as
			// callback target; its onResult and onError are empty.
			MyApplication.getInstance().getTaskManager().submit(request, this.getClass().getName());
			// The bound flag is set as soon as the request is queued, not when the server answers
			// it.
			AppUtils.setPushBound(context, true);
		}
		
		appendLog(responseString);
	}

	/**
	 * 接收透传消息的函数。
	 * @param context 上下文
	 * @param message 推送的消息
	 * @param customContentString 自定义内容,为空或者json字符串
	 */
	@Override
	public void onMessage(Context context, String message, String customContentString) {
        String messageString = "透传消息 message=\"" + message + "\" customContentString=" + customContentString;
        Log.d(TAG, messageString);

        // 自定义内容获取方式，mykey和myvalue对应透传消息推送时自定义内容中设置的键和值
        if (customContentString != null & customContentString != ""){
            JSONObject customJson = null;
            try {
                customJson = new JSONObject(customContentString);
                String myvalue = null;
                if (!customJson.isNull("mykey")){
                    myvalue = customJson.getString("mykey");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
		
		// The message is logged whether or not the custom content parses.
		appendLog(messageString);
	}

	/**
	 * 接收通知点击的函数。
	 * 
	 * @param context 上下文
	 * @param title 推送的通知的标题
	 * @param description 推送的通知的描述
	 * @param customContentString 自定义内容，为空或者json字符串
	 */
	@Override
	public void onNotificationClicked(Context context, String title, String description, String customContentString) {
		// The activity is started from the application context, which is why
		// FLAG_ACTIVITY_NEW_TASK is needed. With custom content, the keys are checked in order
		// URL, ORDERID, CASHBOX, each opening BaseActivity with TYPE 8, 6 or 7. With none of them,
		// or with no content at all, MainActivity opens when logged in and LoadingActivity
		// otherwise.
		Intent openIntent = new Intent();
		openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (!TextUtils.isEmpty(customContentString)) {
			try {
				JSONObject customJson = new JSONObject(customContentString);
				openIntent.setClass(context.getApplicationContext(), BaseActivity.class);

				// Put before the key checks, so it stays on the intent even when the last branch
				// switches the class.
				openIntent.putExtra("OPEN_MAIN_ACTIVITY", true);
				// isNull is true for a missing key and for a JSON null, so {"URL":null} falls
				// through to the ORDERID check.
				if (!customJson.isNull("URL")) {
					
					openIntent.putExtra("TYPE", 8); 
					
					if (!customJson.isNull("TITLE")){
						
						openIntent.putExtra("TITLE", customJson.getString("TITLE")); 
					}
					
					openIntent.putExtra("URL", customJson.getString("URL")); 
					
				} else if (!customJson.isNull("ORDERID")) {
					
					//跳转到我的订单 
					openIntent.putExtra("TYPE", 6);
					// For content {"ORDERID":"A1"} this gives BaseActivity with TYPE 6, action
					// LOGIN and ORDERID "A1"; the CASHBOX branch sets the same action but passes
					// no id.
					openIntent.setAction("LOGIN");
					openIntent.putExtra("ORDERID", customJson.getString("ORDERID"));
					
				//我的提现
				} else if (!customJson.isNull("CASHBOX")) {
			
					openIntent.putExtra("TYPE", 7);
					openIntent.setAction("LOGIN");
				} else {
					
					if(UserSession.getInstance().isLoggedIn()){
						openIntent.setClass(context.getApplicationContext(), MainActivity.class);
					} else{
						openIntent.setClass(context.getApplicationContext(), LoadingActivity.class);
					}
					
				}
			} catch (JSONException e) {
				// Malformed JSON: the target depends only on login state, as with no custom content.
				e.printStackTrace();
				openIntent.setClass(context.getApplicationContext(), UserSession.getInstance().isLoggedIn() ? MainActivity.class : LoadingActivity.class);
			}
		} else {
			if(UserSession.getInstance().isLoggedIn()){
				openIntent.setClass(context.getApplicationContext(), MainActivity.class);
			} else{
				openIntent.setClass(context.getApplicationContext(), LoadingActivity.class);
			}
		}
		context.getApplicationContext().startActivity(openIntent);
	}

	@Override
	public void onDelTags(Context context, int errorCode, List sucessTags, List failTags,
			String requestId) {
		// Tag results are only logged; errorCode leads to no other action here or in onListTags
		// and onSetTags.
		String responseString = "onDelTags errorCode=" + errorCode
				+ " sucessTags=" + sucessTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		Log.d(TAG, responseString);

		appendLog(responseString);
	}

	@Override
	public void onListTags(Context context, int errorCode, List tags, String requestId) {
		String responseString = "onListTags errorCode=" + errorCode
				+ " tags=" + tags;
		Log.d(TAG, responseString);

		appendLog(responseString);
	}

	@Override
	public void onSetTags(Context context, int errorCode, List sucessTags,
			List failTags, String requestId) {
		String responseString = "onSetTags errorCode=" + errorCode
				+ " sucessTags=" + sucessTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		Log.d(TAG, responseString);

		appendLog(responseString);
	}

	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
		String responseString = "onUnbind errorCode=" + errorCode
				+ " requestId = " + requestId;
		Log.d(TAG, responseString);

		// 解绑定成功
		if (errorCode == 0) {
			AppUtils.setPushBound(context, false);
		}
		appendLog(responseString);
	}

	/**
	 * Both callbacks are empty, so the registration request's outcome is not handled in this
	 * class.
	 */
	@Override
	public final void onResult(Object result, int tag) {
		
	}

	@Override
	public final void onError(Throwable t, String strMsg, boolean requestSucess) {
		
	}

}

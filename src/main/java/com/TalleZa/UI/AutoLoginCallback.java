/*
 * Handles the reply to the auto-login request. On a reply, it passes the JSON to the shared
 * UserSession singleton. On an error, it passes null instead. Both paths end by calling
 * LoadingActivity.finishAutoLogin, so the splash stops waiting either way.
 */
package com.TalleZa.UI;

import android.util.Log;

import com.TalleZa.Common.NetworkCallback;
import com.TalleZa.entity.UserSession;

import org.json.JSONException;
import org.json.JSONObject;

final class AutoLoginCallback
implements NetworkCallback
{
	final AutoLoginTask task;

	AutoLoginCallback(AutoLoginTask paramAutoLoginTask)
	{
		this.task = paramAutoLoginTask;
	}

	@Override
	public final void onResult(Object paramObject, int paramInt)
	{
		UserSession localUserSession = UserSession.getInstance();
		try
		{
			// A JSONException from parsing is only printed, and finishAutoLogin below still runs.
			localUserSession.handleLoginResponse((JSONObject)paramObject);
			if (localUserSession.isSuccess())
			{
				Log.w("TAG", "自动登录成功");
			}
		}
		catch (JSONException localJSONException)
		{
			localJSONException.printStackTrace();
		}
	    LoadingActivity.finishAutoLogin(task.activity);
	  
	}

	@Override
	public final void onError(Throwable paramThrowable, String paramString, boolean paramBoolean)
	{
		if (paramThrowable != null){
			paramThrowable.printStackTrace();
		}
		UserSession localUserSession = UserSession.getInstance();
		try
		{
			// The session gets null in place of a reply; any JSONException it raises is printed
			// and the flow continues.
			localUserSession.handleLoginResponse(null);
		}
		catch (JSONException localJSONException)
		{
			localJSONException.printStackTrace();
		}
		Log.w("TAG", "自动登录失败");
	    LoadingActivity.finishAutoLogin(task.activity);
	}
}

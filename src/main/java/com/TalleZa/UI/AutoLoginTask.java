package com.TalleZa.UI;

import com.TalleZa.Common.ApiClient;
import com.TalleZa.Common.DialogCallback;

import api.request.GenericRequest;

import org.json.JSONObject;

final class AutoLoginTask
implements Runnable
{
	final LoadingActivity activity;

	AutoLoginTask(LoadingActivity paramLoadingActivity)
	{
		this.activity = paramLoadingActivity;
	}

	/**
	 * Sends an auto-login request; with no network the splash's wait ends at once. Any failure
	 * while building is only printed, so the callback may never run.
	 */
	@Override
	public final void run()
	{
		try
		{
			LoadingActivity localLoadingActivity = this.activity;
			int i = ApiClient.apiCode25;
			DialogCallback localDialogCallback = new DialogCallback(new AutoLoginCallback(this), null);
			GenericRequest localGenericRequest = new GenericRequest("/guest/AutoLogin/", new JSONObject(), i, localDialogCallback);
			if (!this.activity.sendRequest(localGenericRequest))
				LoadingActivity.finishAutoLogin(this.activity);
			return;
		}
		catch (Exception localException)
		{
			localException.printStackTrace();
		}
	}
}

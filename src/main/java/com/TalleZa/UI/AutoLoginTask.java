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
	 * Sends an auto-login request; any failure while building or sending is only printed, so the
	 * callback may never run.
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
			this.activity.sendRequest(localGenericRequest);
			return;
		}
		catch (Exception localException)
		{
			localException.printStackTrace();
		}
	}
}

package com.TalleZa.UI;

import com.TalleZa.entity.AppConfig;

final class ApplyResultTask
implements Runnable
{
	final LoadingActivity activity;
	private final AppConfig result;

	ApplyResultTask(LoadingActivity paramLoadingActivity, AppConfig paramAppConfig)
	{
		this.activity = paramLoadingActivity;
		this.result = paramAppConfig;
	}

	/**
	 * Passes the config's success and the config itself to showResult.
	 */
	@Override
	public final void run()
	{
		this.activity.showResult(this.result.isSuccess(), this.result);
	}
}

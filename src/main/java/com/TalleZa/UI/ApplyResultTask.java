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
	 * Passes the config's validity and the config itself to applyResult.
	 */
	@Override
	public final void run()
	{
		LoadingActivity.applyResult(this.activity, this.result.isValid(), this.result);
	}
}

package com.TalleZa.UI;

import java.util.Calendar;

final class SplashWaitTask
implements Runnable
{
	final LoadingActivity activity;

	SplashWaitTask(LoadingActivity paramLoadingActivity)
	{
		this.activity = paramLoadingActivity;
	}

	@Override
	public final void run()
	{
		// Busy-waits until auto-login is off or loading has finished; loaded is volatile, so the
		// end of the auto-login is seen.
		while ((this.activity.autoLogin) && (!this.activity.loaded))
			;
		long l = Calendar.getInstance().getTimeInMillis() - this.activity.startTime;
		// If under 1 s has passed, sleeps the rest of 2 s, e.g. 300 ms elapsed gives 1700 ms; at 1
		// s or more there is no wait.
		if (l < 1000L)
			try
		{
			Thread.sleep(2000L - l);
		}
		catch (InterruptedException localInterruptedException)
		{
			localInterruptedException.printStackTrace();
		}
		this.activity.runOnUiThread(new StartNextActivityTask(this));
	}
}

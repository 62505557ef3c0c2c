/*
 * Runs on the UI thread after the splash wait and opens GuideActivity when the session asks for
 * the guide, or MainActivity otherwise. The splash intent's data and extras are copied onto the
 * new intent, so launch parameters reach the next screen.
 */
package com.TalleZa.UI;

import android.content.Intent;

import com.TalleZa.entity.UserSession;

final class StartNextActivityTask
implements Runnable
{
	final SplashWaitTask task;

	StartNextActivityTask(SplashWaitTask paramSplashWaitTask)
	{
		this.task = paramSplashWaitTask;
	}

	@Override
	public final void run()
	{
		UserSession localUserSession = UserSession.getInstance();
		Intent localIntent;
		if (localUserSession.isShowGuide())
			localIntent = new Intent(this.task.activity.context, GuideActivity.class);
		else
			localIntent = new Intent(this.task.activity.context, MainActivity.class);
		if (this.task.activity.getIntent() != null)
		{
			localIntent.setData(this.task.activity.getIntent().getData());
			localIntent.replaceExtras(this.task.activity.getIntent().getExtras());
		}
		// The transition is set right after startActivity; finish follows so back does not
		// return to the splash.
		this.task.activity.startActivity(localIntent);
		this.task.activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		this.task.activity.finish();
	}
}

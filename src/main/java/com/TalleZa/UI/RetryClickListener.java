/*
 * Exits through the activity's app object whenever the clicked view is tapped.
 */
package com.TalleZa.UI;

import android.view.View;

final class RetryClickListener
implements View.OnClickListener
{
	final LoadingActivity activity;

	RetryClickListener(LoadingActivity paramLoadingActivity)
	{
		this.activity = paramLoadingActivity;
	}

	@Override
	public final void onClick(View paramView)
	{
		this.activity.app.exitApp();
	}
}

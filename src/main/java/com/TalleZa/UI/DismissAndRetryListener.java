/*
 * Closes the given dialog first, then asks the LoadingActivity to run requestStartData again.
 */
package com.TalleZa.UI;

import android.app.Dialog;
import android.view.View;

final class DismissAndRetryListener
implements View.OnClickListener
{
	final LoadingActivity activity;
	private final Dialog dialog;

	DismissAndRetryListener(LoadingActivity paramLoadingActivity, Dialog paramDialog)
	{
		this.activity = paramLoadingActivity;
		this.dialog = paramDialog;
	}

	@Override
	public final void onClick(View paramView)
	{
		this.dialog.dismiss();
		this.activity.requestStartData();
	}
}

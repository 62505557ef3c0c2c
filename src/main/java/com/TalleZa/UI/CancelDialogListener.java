/*
 * Handles the negative button of the error dialog built by LoadingHandler by exiting through the
 * activity's app object.
 */
package com.TalleZa.UI;

import android.content.DialogInterface;

final class CancelDialogListener
implements DialogInterface.OnClickListener
{
	final LoadingHandler handler;

	CancelDialogListener(LoadingHandler paramLoadingHandler)
	{
		this.handler = paramLoadingHandler;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		this.handler.activity.app.exitApp();
	}
}

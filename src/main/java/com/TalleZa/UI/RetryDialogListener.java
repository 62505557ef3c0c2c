/*
 * Listener for the error dialog's positive button; its onClick is empty, so the button only closes
 * the dialog.
 */
package com.TalleZa.UI;

import android.content.DialogInterface;

final class RetryDialogListener
implements DialogInterface.OnClickListener
{
	final LoadingHandler handler;

	RetryDialogListener(LoadingHandler paramLoadingHandler)
	{
		this.handler = paramLoadingHandler;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
	}
}

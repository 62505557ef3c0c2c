package com.TalleZa.Common;

import android.content.Context;

/**
 * Keeps the application context for the helpers that the application hands it to.
 */
public final class AppHelper {
	public final Context context;

	public AppHelper(Context context) {
		// Kept as given; nothing here switches to the application context.
		this.context = context;
	}
}

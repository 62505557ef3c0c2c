package startup;

import android.content.Context;

import update.UpdateManager;

/**
 * Start-up work of the home screen: a quiet update check, in which only a newer version speaks
 * (its dialog); no news, no network and failures say nothing.
 */
public final class AppStartup {

	/** Drops a listener left by an earlier check (the settings screen's), so the check runs quiet. */
	public static void prepare() {
		UpdateManager.clear();
	}

	public static void run(Context context) {
		// Call prepare first: a listener still set would receive this check's outcome instead of
		// the dialog.
		UpdateManager.check(context);
	}
}

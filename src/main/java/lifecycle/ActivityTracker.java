package lifecycle;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

/**
 * Follows the app's visits: how many of its activities are resumed, and when the app went to the
 * background. A visit begins with the first activity; coming back after more than SESSION_GAP in
 * the background begins a new one. Each is logged with the length of the one before.
 */
public final class ActivityTracker {
	private static final String TAG = "ActivityTracker";
	private static final long SESSION_GAP = 30000;
	private static long sessionStart;
	private static long lastPause;
	private static int resumed;

	public static void init() {
		// Only the first call starts a visit; 0 means none yet, since elapsedRealtime counts up
		// from boot.
		if (sessionStart == 0) {
			sessionStart = SystemClock.elapsedRealtime();
			Log.i(TAG, "visit started");
		}
	}

	public static void onResume(Context context) {
		long now = SystemClock.elapsedRealtime();
		// resumed++ == 0 holds only when none of the app's activities was resumed, so moving
		// between its own activities never begins a visit; lastPause 0 means no pause yet. E.g.
		// paused at 100000 ms and back at 131000 ms is a 31 s gap, above 30000, so a new visit
		// starts.
		if (resumed++ == 0 && lastPause != 0 && now - lastPause > SESSION_GAP) {
			Log.i(TAG, "visit started; the last one lasted " + (lastPause - sessionStart) / 1000 + " s");
			sessionStart = now;
		}
		Log.d(TAG, "resumed " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		// Every pause stamps the time, so the gap counts from the last activity to pause.
		resumed--;
		lastPause = SystemClock.elapsedRealtime();
		Log.d(TAG, "paused " + context.getClass().getSimpleName());
	}
}

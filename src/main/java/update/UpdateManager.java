package update;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import api.request.StartAppRequest;
import menu.MenuActions;
import menu.MenuDialog;
import menu.OnMenuItemClickListener;

import com.TalleZa.Common.AppUtils;
import com.TalleZa.Common.DeviceInfo;
import com.TalleZa.Common.ViewCallback;

/**
 * Checks for a newer version of the app. The app's server names the newest version in its start
 * config (/app/start/, obj "version", with "updateNotes" and "updateUrl"); the check asks for it
 * and compares it with the installed versionName. The outcome goes, on the main thread, to the
 * listener set when it arrives (statuses in OnMenuItemClickListener); with no listener only a
 * newer version speaks, through the new-version dialog.
 */
public final class UpdateManager {
	private static final long TIMEOUT = 15000;
	private static OnMenuItemClickListener listener;
	private static Check current;

	/** Starts a check; one still waiting (the home screen's quiet one) is dropped, so only the newest reports. */
	public static void check(Context context) {
		// Marking the old check done makes its late reply or time-out do nothing.
		if (current != null)
			current.done = true;
		Check check = current = new Check(context);
		// Offline, status 2 is still posted to the main thread, like every other outcome.
		if (!DeviceInfo.isNetworkAvailable()) {
			check.post(2);
			return;
		}
		// Fires run() after 15 s unless report has removed it; a reply after that is ignored
		// through done.
		check.handler.postDelayed(check, TIMEOUT);
		new Thread(StartAppRequest.create(0, check)).start();
	}

	/** Drops the listener of an earlier check. */
	public static void clear() {
		listener = null;
	}

	public static void setListener(OnMenuItemClickListener l) {
		listener = l;
	}

	/** Compares dotted versions number by number ("1.10" is newer than "1.9"). */
	static int compare(String a, String b) {
		// split takes a regular expression, hence the escaped dot.
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			// Missing parts and parts without digits count as 0, so "1.2" equals "1.2.0"; "2-beta"
			// counts as 2.
			int d = number(x, i) - number(y, i);
			if (d != 0)
				return d;
		}
		return 0;
	}

	private static int number(String[] parts, int i) {
		String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
		// A part beyond int range makes parseInt throw NumberFormatException.
		return digits.length() == 0 ? 0 : Integer.parseInt(digits);
	}

	/** One check: the reply, an error or the time-out (run), whichever comes first, reports. */
	private static final class Check extends ViewCallback implements Runnable {
		/**
		 * Bound to the main looper whatever thread creates the check.
		 */
		final Handler handler = new Handler(Looper.getMainLooper());
		final Context context;
		boolean done;

		Check(Context context) {
			this.context = context;
		}

		void post(final int status) {
			handler.post(new Runnable() {
				public void run() {
					report(status, null);
				}
			});
		}

		@Override
		public void onResult(Object data, int type) {
			JSONObject json = (JSONObject) data;
			JSONObject obj = json.optJSONObject("obj");
			// A missing resultCode counts as -1, a failure; so does a reply without obj.
			if (json.optInt("resultCode", -1) < 0 || obj == null) {
				report(3, null);
				return;
			}
			String latest = obj.optString("version", "");
			// An empty version counts as no update and reports 1.
			if (latest.length() > 0 && compare(latest, AppUtils.getVersion()) > 0)
				report(0, new MenuDialog(latest, obj.optString("updateNotes", ""), obj.optString("updateUrl", "")));
			else
				report(1, null);
		}

		@Override
		public void onError(Throwable t, String message) {
			report(3, null);
		}

		public void run() {
			report(3, null);
		}

		void report(int status, MenuDialog info) {
			// Only the first of reply, error and time-out reports; done is never reset.
			if (done)
				return;
			done = true;
			handler.removeCallbacks(this);
			// The listener is read when the outcome arrives, not when the check began. With none,
			// only status 0 opens the dialog, and never over an activity that is finishing.
			if (listener != null)
				listener.onMenuItemClick(status, info);
			else if (status == 0 && !(context instanceof Activity && ((Activity) context).isFinishing()))
				MenuActions.open(context, info);
		}
	}
}

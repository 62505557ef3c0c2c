package log;

import android.util.Log;

/** Tagged log output by level; LogUtil.logError logs through error() before it keeps the line in a file. */
public final class Logger {

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, msg);
	}

	/**
	 * t may be null; the message is then logged alone.
	 */
	public static void error(String tag, String msg, Throwable t) {
		Log.e(tag, msg, t);
	}
}

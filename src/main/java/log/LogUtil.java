package log;

import android.content.Context;
import android.util.Log;

import com.TalleZa.Common.crashlog.CrashLogWriter;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Logs an error to logcat and appends it, with the time and tag, to error.log in the app's folder
 * on external storage beside the crash logs (in the app's own files when that can't be written).
 */
public final class LogUtil {

	public static void logError(Context context, String tag, String msg) {
		Logger.error(tag, msg, null);
		try {
			// true appends, so the file grows with every call.
			FileWriter out = new FileWriter(new File(CrashLogWriter.folder(context), "error.log"), true);
			out.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()) + " " + tag + " " + msg + "\n");
			out.close();
		} catch (Exception e) {
			Log.e("LogUtil", "error log not written", e);
		}
	}
}

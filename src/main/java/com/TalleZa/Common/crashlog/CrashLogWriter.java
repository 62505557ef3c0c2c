package com.TalleZa.Common.crashlog;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps each crash report as a file in the app's folder on external storage, or in the app's own
 * files when that cannot be written.
 */
public final class CrashLogWriter {

	/** The app's folder on external storage, or the app's own files when that cannot be made. */
	public static File folder(Context context) {
		File dir = new File(Environment.getExternalStorageDirectory(), "talleza");
		// Falls back when external storage is unmounted or not writable, so the folder cannot be
		// made.
		return dir.isDirectory() || dir.mkdirs() ? dir : context.getFilesDir();
	}

	public static void save(Context context, String text) {
		// Named to the second, so a second crash within the same second overwrites the first file.
		String name = "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date()) + ".log";
		try {
			FileOutputStream out = new FileOutputStream(new File(folder(context), name));
			out.write(text.getBytes("UTF-8"));
			out.close();
		} catch (Exception e) {
			Log.e("CrashLogWriter", "crash log not saved", e);
		}
	}
}

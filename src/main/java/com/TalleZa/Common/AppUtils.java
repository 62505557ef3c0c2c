package com.TalleZa.Common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * App-wide helpers: the date format of every request and cache stamp, the booking window, version
 * and channel of the requests, the sign digest and the form checks.
 */
public final class AppUtils {

	/** Dates as the server and the caches write them, for example "2014-03-08". */
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

	/** Days from today within which a stay may begin. */
	public static final int maxDays = 90;
	/** Most nights that one booking may cover. */
	public static final int maxNights = 7;
	/**
	 * 24 × 60 × 60 × 1000. A day across a daylight-saving change is an hour longer or shorter;
	 * Calendar.add allows for that, and this value does not.
	 */
	public static final long dayMillis = 86400000L;

	/** In-memory log of the push events of this process. */
	public static String logContent = "";

	private static final String DEFAULT_SIGN_KEY = "talleza-guest";

	public static String getVersion() {
		Context context = MyApplication.getInstance();
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// An empty version when the package info can't be read.
			return "";
		}
	}

	/** "wifi", "mobile" or "none", from the active network. */
	public static String getAccessMode() {
		ConnectivityManager manager = (ConnectivityManager) MyApplication.getInstance()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected())
			return "none";
		// Any connected network that is not Wi-Fi counts as mobile, ethernet included.
		return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
	}

	/** The distribution channel named by the manifest meta-data "channel". */
	public static String getChannel() {
		return getMetaValue(MyApplication.getInstance(), "channel");
	}

	public static String getMetaValue(Context context, String name) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// Null without meta-data or without that name. A purely numeric manifest value is
			// stored as a number, and getString gives null for it.
			return info.metaData == null ? null : info.metaData.getString(name);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** Key of the requests sent without a member's sign key. */
	public static String getDefaultSignKey() {
		return DEFAULT_SIGN_KEY;
	}

	/** The digest that signs a request: the upper-case MD5 hex of the text. */
	public static byte[] encryptString(String text) {
		// Always 32 hex characters, so the array is always 32 bytes long.
		return new MD5Digest().computeHex(text).getBytes();
	}

	/** Remembers whether the push service is bound to this device. */
	public static void setPushBound(Context context, boolean bound) {
		context.getSharedPreferences("push", Context.MODE_PRIVATE).edit()
				.putBoolean("bound", bound).commit();
	}

	/** A mainland mobile number: 11 digits beginning with 1. */
	public static boolean isValidPhone(String phone) {
		// Whole-string match: a leading + or a number of 10 digits fails.
		return phone != null && phone.matches("1\\d{10}");
	}

	/** A resident ID number: 15 digits, or 17 digits and a digit or X. */
	public static boolean isValidIdNo(String idNo) {
		// A lower-case x is accepted too.
		return idNo != null && idNo.matches("\\d{15}|\\d{17}[\\dXx]");
	}

	/** 00:00 of the calendar's day, in milliseconds. */
	public static long getDayStart(Calendar calendar) {
		// Cloned, so the caller's calendar keeps its time; the day is taken in that calendar's
		// time zone.
		Calendar day = (Calendar) calendar.clone();
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		return day.getTimeInMillis();
	}

	public static String formatDate(Date date) {
		return dateFormat.format(date);
	}
}

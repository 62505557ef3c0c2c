package app.tips;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Fetches tips cache-first. The caches live in the SharedPreferences file "tips_" + name: the first
 * cache is read while no user id is known and expires 47 h after the last save, the second once the
 * server has given a user id ("sid" in later requests); an entry is read once, then refilled from
 * the network in the background. The server's reply also sets the counters and settings below.
 */
public final class TipsManager {

	/** In a debug build (AppConfig.debug) a value of 0 or more replaces the server's new-tips count. */
	public static int presetNewTipsCount = -1;

	final Context context;
	final String prefsName, logTag, keyFirstCache, keySecondCache, keyCacheTime, keyServerVersion, keySeenTip;
	private final Map query;
	/** 0 or more: a tips answer is followed by a network fetch that refills the cache; below 0: none. */
	public int fetchMode;
	/** The id the server gave; empty until a reply carries one. */
	public String userId = "";
	/** trackNewTips (from the reply's tipsFlag): count the new tips a caller receives; the locks keep local values. */
	public boolean trackNewTips, trackNewTipsLocked, openIntervalLocked;
	/** New tips the server announced that the caller has not received yet (-1 once all arrived). */
	public int newTipsCount, openInterval;
	public String extraData = "", plan = "";
	/** Start and end (ms) of the last fetch made while no user id was known. */
	public final long[] fetchTimes = new long[2];

	/** query: the caller's request parameters (such as "cityCode"), sent with every request. */
	public TipsManager(Context context, String name, Map query) {
		// The application context, so a manager kept across screens holds no activity.
		this.context = context.getApplicationContext();
		this.query = query;
		// Each name has its own preferences file, so the key names below repeat safely across
		// managers.
		prefsName = "tips_" + name;
		logTag = "Tips-" + name;
		keyFirstCache = "first_cache";
		keySecondCache = "second_cache";
		keyCacheTime = "cache_time";
		keyServerVersion = "server_version";
		keySeenTip = "seen_tip";
	}

	/**
	 * Starts a cache-first fetch on a thread with a Looper; callback gets (1, tips) there, from the
	 * cache when it holds a live entry, else from the network ((0, null) when that fails too).
	 * refresh: after the answer, also refill the first cache from a request without "sid".
	 */
	public void fetch(ResultCallback callback, boolean refresh) {
		new TipsFetcher(this, new CacheFirstCallback(this, callback, refresh), 1, null).start();
	}

	/** The caller's query with "sid" (the user id) and "since" (the newest tip id received). */
	Map buildParams() {
		// A copy, so "sid" and "since" never land in the caller's map.
		Map params = new HashMap(query);
		params.put("sid", userId);
		// 0 until countNewTips first stores an id.
		params.put("since", context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(keySeenTip, 0));
		return params;
	}

	/** How many tips have an id above the newest one received before; the newest id is kept. */
	static int countNewTips(TipsManager manager, List tips) {
		SharedPreferences preferences = manager.context.getSharedPreferences(manager.prefsName, Context.MODE_PRIVATE);
		int seen = preferences.getInt(manager.keySeenTip, 0), newest = seen, count = 0;
		for (Object tip : tips) {
			int id = ((JSONObject) tip).optInt("id");
			count += id > seen ? 1 : 0;
			newest = Math.max(newest, id);
		}
		// The stored id never goes down; commit writes it before returning.
		preferences.edit().putInt(manager.keySeenTip, newest).commit();
		return count;
	}
}

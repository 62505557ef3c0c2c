/*
 * Runs TipsManager against the local server replacement and counts network replies from the log
 * lines TipsFetcher writes under AppConfig.liveTag, so each test can tell whether tips came from
 * the cache or from the network. Every fetch waits on the main looper for the callback, notes the
 * reply count at that moment and expects four tips. The cache is read back from the "tips_home"
 * preferences through the first_cache, second_cache and cache_time entries.
 */
package app.tips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import backend.BackendServer;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import config.AppConfig;

/** The tips library against the server replacement: cache-first answers, refills and expiry. */
@RunWith(RobolectricTestRunner.class)
public class TipsCacheTest {
	private final Map query = Collections.singletonMap("cityCode", "440300");
	private SharedPreferences prefs;
	private List tips;

	@Before
	public void startServer() {
		BackendServer.start(18080);
		// The preferences file whose entries the assertions check and whose cache_time the first
		// test rewrites.
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("tips_home", 0);
	}

	private TipsManager manager(int fetchMode) {
		TipsManager manager = new TipsManager(RuntimeEnvironment.getApplication(), "home", query);
		// fetchMode is set on the field before any fetch; the tests use 0 and -1.
		manager.fetchMode = fetchMode;
		return manager;
	}

	/** Network replies so far (TipsFetcher logs each one). */
	private static int replies() {
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AppConfig.liveTag))
			n += item.msg.startsWith("\trequestLive") ? 1 : 0;
		return n;
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Up to 200 rounds of 50 ms, about 10 s, idling the main looper each round so posted
		// callbacks run; the final assert fails the test if the condition never held.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue(done.getAsBoolean());
	}

	/** Fetches; gives the number of network replies there had been when the tips came. */
	private int fetch(TipsManager manager, boolean refresh) throws InterruptedException {
		// One-element array so the anonymous callback can write it; -1 means no answer yet, which
		// waitFor polls for.
		final int[] at = {-1};
		tips = null;
		manager.fetch(new ResultCallback() {
			public void onResult(int result, List messages) {
				// Only result 1 keeps the messages; any other result leaves tips null, so the size
				// check below throws.
				tips = result == 1 ? messages : null;
				at[0] = replies();
			}
		}, refresh);
		waitFor(() -> at[0] >= 0);
		assertEquals(4, tips.size());
		return at[0];
	}

	@Test
	public void secondFetchIsAnsweredFromTheCacheUntilItExpires() throws Exception {
		assertEquals(1, fetch(manager(0), true));
		assertTrue(((JSONObject) tips.get(0)).getString("text").startsWith("格林豪泰华强北店今晚¥"));
		// The cache entries are written after the callback, so both must exist before the next
		// fetch.
		waitFor(() -> prefs.contains("first_cache") && prefs.contains("second_cache"));
		int before = replies();
		// A new manager gets its tips with no further reply: answered from the stored entries.
		assertEquals(before, fetch(manager(0), true));
		waitFor(() -> prefs.contains("first_cache") && prefs.contains("second_cache"));
		// Backdating cache_time by 48 hours makes the entries stale, so the next fetch needs
		// exactly one more reply.
		prefs.edit().putLong("cache_time", System.currentTimeMillis() - 48 * 3600 * 1000L).commit();
		before = replies();
		assertEquals(before + 1, fetch(manager(0), false));
		waitFor(() -> prefs.contains("second_cache"));
	}

	@Test
	public void anEntryIsReadOnceAndOnlyFetchesWithoutCallbackFillIt() throws Exception {
		// With fetchMode -1 only first_cache is written after the fetch.
		fetch(manager(-1), true);
		waitFor(() -> prefs.contains("first_cache"));
		assertFalse(prefs.contains("second_cache"));
		TipsManager next = manager(-1);
		int before = replies();
		// The next manager answers from first_cache with no reply and removes that entry once
		// read.
		assertEquals(before, fetch(next, false));
		assertFalse(prefs.contains("first_cache"));
		// the reply gave a user id, so the (empty) second cache is read now
		assertEquals(before + 1, fetch(next, false));
	}
}

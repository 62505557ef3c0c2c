/*
 * Robolectric tests of app start through LoadingActivity, run against the local BackendServer on
 * port 18080. They cover the first start's guide, later starts going straight to MainActivity, the
 * refresh or end of a stored session, a member starting offline, the retry dialog when the server
 * is down, and the crash handler's log file and toast. @Before starts the server, getting back the
 * one already running in the JVM if any, and logs the session out, so each test begins as a guest.
 */
package com.TalleZa.UI;

import static com.TalleZa.AppDriver.home;
import static com.TalleZa.AppDriver.login;
import static com.TalleZa.AppDriver.next;
import static com.TalleZa.AppDriver.offline;
import static com.TalleZa.AppDriver.triesToExit;
import static com.TalleZa.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.widget.TextView;

import backend.BackendServer;

import com.TalleZa.Common.AppUtils;
import com.TalleZa.Common.FavoritesPrefs;
import com.TalleZa.Common.MyApplication;
import com.TalleZa.R;
import com.TalleZa.entity.UserSession;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void fresh() {
		BackendServer.start(18080);
		UserSession.getInstance().logout();
	}

	@Test
	public void firstStartShowsGuideThenHomeAndLaterStartsGoHome() {
		LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		// The splash shows "V" and the version name 1.2.3.
		assertEquals("V1.2.3", ((TextView) splash.findViewById(R.id.tvVersion)).getText().toString());
		GuideActivity guide = next(splash, GuideActivity.class);
		// The start stores today's date, formatted with AppUtils.dateFormat, and app data holding
		// an activity field, which the backend's start reply carries.
		assertEquals(AppUtils.dateFormat.format(new Date()), FavoritesPrefs.getPref("START_REQUEST_DATE", ""));
		assertTrue(FavoritesPrefs.getPref("APP_DATA", "").contains("activity"));
		// The guide's click handler is called directly, with no view.
		guide.onClick(null);
		next(guide, MainActivity.class);
		// Once the guide is passed, isShowGuide is false, so a second start goes straight to
		// MainActivity.
		assertFalse(UserSession.getInstance().isShowGuide());
		next(Robolectric.buildActivity(LoadingActivity.class).setup().get(), MainActivity.class);
	}

	@Test
	public void storedSessionIsRefreshedAndAnUnknownOneEnds() throws Exception {
		login("13800000000", "123456");
		UserSession.getInstance().putValue(MyApplication.getInstance(), "Name", "old name");
		// The guide still comes because it was never passed in this test; the auto-login must then
		// replace the overwritten name with the server's.
		next(Robolectric.buildActivity(LoadingActivity.class).setup().get(), GuideActivity.class);
		waitFor("auto-login", () -> "张三".equals(UserSession.getInstance().getUserName()));

		// The backend answers AutoLogin for an unknown Token with code -10001, so the app must end
		// the session. The default true keeps a missing IsLogined key from passing.
		UserSession.getInstance().putValue(MyApplication.getInstance(), "Token", "unknown");
		next(Robolectric.buildActivity(LoadingActivity.class).setup().get(), GuideActivity.class);
		waitFor("failed auto-login", () -> !MyApplication.getInstance()
				.getSharedPreferences("GLOBALINFO", Context.MODE_PRIVATE).getBoolean("IsLogined", true));
	}

	@Test
	public void memberStartingOfflineOnTheSameDayReachesHomeAndIsToldThereIsNoNetwork() throws Exception {
		login("13800000000", "123456");
		home();
		// The member reached home once before going offline, so the start goes on to MainActivity
		// and says there is no network.
		offline();
		next(Robolectric.buildActivity(LoadingActivity.class).setup().get(), MainActivity.class);
		assertEquals("网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void failedStartShowsRetryAndRetryGoesOn() {
		BackendServer.stop();
		LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		waitFor("retry dialog", () -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("网络不给力，是否重新尝试?", ((TextView) dialog.findViewById(R.id.PopTextMessageID)).getText().toString());
		// The server is back before the retry button (btnLogin) is pressed, so the retried start
		// reaches the guide.
		BackendServer.start(18080);
		dialog.findViewById(R.id.btnLogin).performClick();
		next(splash, GuideActivity.class);
	}

	@Test
	public void crashIsLoggedWithDeviceInfoAndToldBeforeTheProcessEnds() throws Exception {
		assertTrue(triesToExit(() -> Thread.getDefaultUncaughtExceptionHandler()
				.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"))));
		// Exactly one crash log must exist, in the talleza folder of external storage, holding the
		// version name and the exception.
		File[] logs = new File(Environment.getExternalStorageDirectory(), "talleza").listFiles();
		assertEquals(1, logs.length);
		String log = Files.readString(logs[0].toPath());
		assertTrue(log.contains("versionName=1.2.3") && log.contains("IllegalStateException: boom"));
		// The toast is waited for rather than read at once.
		waitFor("crash toast", () -> "很抱歉你的程序出现异常即将退出".equals(ShadowToast.getTextOfLatestToast()));
	}
}

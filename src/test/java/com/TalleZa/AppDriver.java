package com.TalleZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.TalleZa.Common.ApiRequestTask;
import com.TalleZa.Common.ViewCallback;
import com.TalleZa.entity.UserSession;

import com.TalleZa.Common.DeviceInfo;
import com.TalleZa.Common.FavoritesPrefs;
import com.TalleZa.Common.MyApplication;
import com.TalleZa.UI.LoadingActivity;
import com.TalleZa.UI.MainActivity;

import java.security.Permission;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

import org.robolectric.Robolectric;

import api.request.LoginRequest;

/** Drives the app in tests: runs the main looper while requests go to the server replacement. */
public final class AppDriver {

	/** Keeps the reply a request task delivers. */
	public static class Reply extends ViewCallback {
		public JSONObject json;

		@Override
		public void onResult(Object object, int requestCode) {
			json = (JSONObject) object;
		}
	}

	/** Runs the task and delivers its reply on the main looper. */
	public static JSONObject send(ApiRequestTask task, Reply reply) {
		// Runs the request on the calling thread; idle then delivers what the task posted to the
		// main looper.
		task.run();
		shadowOf(Looper.getMainLooper()).idle();
		return reply.json;
	}

	/**
	 * A reply to an earlier test's request may still arrive, change the static session and point
	 * the app's static preferences (FavoritesPrefs) at that test's application: let it land first.
	 */
	private static void settle() {
		try {
			// The pause only gives a late reply time to land; it does not wait for one.
			Thread.sleep(200);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		// Points FavoritesPrefs back at the current application after a late reply may have
		// pointed it at an old one.
		new FavoritesPrefs(MyApplication.getInstance());
	}

	/** Logs in through the app's own request and session. */
	public static void login(String mobile, String pwd) throws Exception {
		settle();
		Reply reply = new Reply();
		UserSession.getInstance().handleLoginResponse(send(LoginRequest.create(mobile, pwd, 1, reply), reply));
	}

	/** Starts the app from its launcher, past the guide, to the home screen. */
	public static MainActivity home() {
		settle();
		// Marks the guide as seen so start-up goes on without it, which next expects when it
		// checks for MainActivity.
		UserSession.getInstance().putValue(MyApplication.getInstance(), "SHOWGUIDE", false);
		return next(Robolectric.buildActivity(LoadingActivity.class).setup().get(), MainActivity.class);
	}

	/** Runs the action with System.exit refused; true when the action tried to end the process. */
	public static boolean triesToExit(Runnable action) {
		SecurityManager before = System.getSecurityManager();
		// checkPermission allows everything, so only System.exit is refused while the action runs.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			action.run();
			return false;
		} catch (SecurityException exit) {
			return true;
		} finally {
			// Restored even when the action throws something else.
			System.setSecurityManager(before);
		}
	}

	/** Takes the device off the network: no Wi-Fi and no mobile data, as DeviceInfo sees them. */
	public static void offline() {
		DeviceInfo.instance = null; // it keeps the first test's application
		DeviceInfo.init(MyApplication.getInstance());
		ConnectivityManager network = (ConnectivityManager) MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
	}

	/** Runs the main looper until the condition holds, failing after 10 s. */
	public static void waitFor(String what, BooleanSupplier condition) {
		// 200 rounds of 50 ms, about 10 s; the condition is checked after each idle, so one
		// already true returns without sleeping.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		fail("timed out waiting for " + what);
	}

	/** Waits for the activity that `from` starts, checks its class and brings it up. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		// peek leaves the intent in place for getNextStartedActivity below to take.
		waitFor(type.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails when `from` started some other activity first.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}

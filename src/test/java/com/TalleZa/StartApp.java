/*
 * Starts the app at LoadingActivity and follows each activity the current one starts, printing
 * each screen with its fragments and getting past a GuideActivity by its click handler. The run
 * ends when a dialog with a login button shows, printing its message, or after 300 rounds of about
 * 20 ms.
 */
package com.TalleZa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.TalleZa.UI.GuideActivity;
import com.TalleZa.UI.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as its host does, against the server replacement already running on this
 * machine, and reports each screen it reaches (README: start the app). Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Activity screen = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		report(screen);
		for (int i = 0; i < 300 && screen != null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Dialog dialog = ShadowDialog.getLatestDialog();
			// Only a showing dialog that holds R.id.btnLogin ends the run; any other dialog is
			// passed over.
			if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.btnLogin) != null) {
				System.out.println("screen: dialog \"" + ((TextView) dialog.findViewById(R.id.PopTextMessageID)).getText() + "\"");
				return;
			}
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next != null) {
				// The class named by the intent is loaded and built with that same intent, so its
				// extras reach the new screen.
				screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
				report(screen);
				// The guide is passed by calling its click handler with no view.
				if (screen instanceof GuideActivity)
					((GuideActivity) screen).onClick(null);
			}
			Thread.sleep(20);
		}
	}

	private static void report(Activity screen) {
		StringBuilder text = new StringBuilder("screen: " + screen.getClass().getSimpleName());
		// getFragments() may return null, and null entries in the list add nothing to the line.
		if (screen instanceof FragmentActivity && ((FragmentActivity) screen).getSupportFragmentManager().getFragments() != null)
			for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments())
				text.append(fragment == null ? "" : " | " + fragment.getClass().getSimpleName());
		System.out.println(text);
	}
}

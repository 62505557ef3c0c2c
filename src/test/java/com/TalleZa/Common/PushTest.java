/*
 * Drives the push integration end to end: binding from the home screen, the channel the server
 * records for the device and then for a logged-in member, unbinding, pass-through messages and
 * notification clicks. push() delivers a broadcast to the app's own package and idles the main
 * looper so the receiver has run before the assertions. click() then takes the next activity the
 * application started, checks its class and builds it from that intent. Each test starts with the
 * server replacement on port 18080 and a logged-out session, because the session is static and
 * outlives a test.
 */
package com.TalleZa.Common;

import static com.TalleZa.AppDriver.home;
import static com.TalleZa.AppDriver.login;
import static com.TalleZa.AppDriver.next;
import static com.TalleZa.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import backend.BackendServer;

import com.TalleZa.R;
import com.TalleZa.UI.BaseActivity;
import com.TalleZa.UI.LoadingActivity;
import com.TalleZa.UI.MainActivity;
import com.TalleZa.UI.Fragment.LoginFragment;
import com.TalleZa.UI.Fragment.MyMoneyFragment;
import com.TalleZa.UI.Fragment.OrderDetailFragment;
import com.TalleZa.UI.Fragment.WebViewFragment;
import com.TalleZa.entity.UserSession;
import com.baidu.android.pushservice.PushConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
	private static final String MOBILE = "13800000000";
	/**
	 * Every broadcast and preference lookup in this class goes through this application object.
	 */
	private final Context app = MyApplication.getInstance();

	@Before
	public void fresh() {
		BackendServer.start(18080);
		UserSession.getInstance().logout();
	}

	/** Sends the app's receiver a push broadcast as the push service does. */
	private void push(String action, String... extras) {
		Intent intent = new Intent(action).setPackage(app.getPackageName());
		// Extras come as name/value pairs; an odd count would throw at extras[i + 1].
		for (int i = 0; i < extras.length; i += 2)
			intent.putExtra(extras[i], extras[i + 1]);
		app.sendBroadcast(intent);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks a notification with this custom content and brings up the screen it opens. */
	private <T extends Activity> T click(String custom, Class<T> type) {
		push(PushConstants.ACTION_RECEIVER_NOTIFICATION_CLICK, PushConstants.EXTRA_NOTIFICATION_TITLE, "通知",
				PushConstants.EXTRA_EXTRA, custom);
		// The receiver starts activities from the application context, so the intent is read from
		// the application's shadow rather than from an activity.
		Intent intent = shadowOf(MyApplication.getInstance()).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static Object screen(BaseActivity activity) {
		// The fragment shown in the activity's R.id.sideMenu container.
		return activity.getSupportFragmentManager().findFragmentById(R.id.sideMenu);
	}

	@Test
	public void homeBindsWithTheBuilderResourcesAndRegistersTheChannelForDeviceAndMemberAndUnbindClearsIt() throws Exception {
		// push_stub holds the user and channel ids the push service gave this device; push holds
		// the app's own bound flag.
		SharedPreferences device = app.getSharedPreferences("push_stub", Context.MODE_PRIVATE), bound = app.getSharedPreferences("push", 0);
		home();
		String user = device.getString("user_id", null), channel = device.getString("channel_id", null);
		// start(18080) is used to reach the server object; the channel it stores for the device's
		// push user id must equal the device's channel.
		waitFor("guest device registered", () -> channel.equals(BackendServer.start(18080).pushChannel(user)));
		assertTrue(bound.getBoolean("bound", false));
		Resources res = app.getResources();
		// The layout and its views are looked up by name, so a missing resource gives id 0 and
		// fails here.
		View note = LayoutInflater.from(app).inflate(res.getIdentifier("notification_custom_builder", "layout", app.getPackageName()), null);
		assertTrue(note.findViewById(res.getIdentifier("notification_icon", "id", app.getPackageName())) instanceof ImageView);
		assertTrue(note.findViewById(res.getIdentifier("notification_text", "id", app.getPackageName())) instanceof TextView);
		assertTrue(note.findViewById(res.getIdentifier("notification_title", "id", app.getPackageName())) instanceof TextView);
		assertTrue(res.getIdentifier("simple_notification_icon", "drawable", app.getPackageName()) != 0);

		login(MOBILE, "123456");
		home();
		// After the login the same channel is stored under the member's mobile number.
		waitFor("member's channel registered", () -> channel.equals(BackendServer.start(18080).pushChannel(MOBILE)));

		// An unbind reply with error code 0 must clear the bound flag.
		app.sendBroadcast(new Intent(PushConstants.ACTION_RECEIVE).setPackage(app.getPackageName())
				.putExtra(PushConstants.EXTRA_METHOD, PushConstants.METHOD_UNBIND).putExtra(PushConstants.EXTRA_ERROR_CODE, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(bound.getBoolean("bound", true));
	}

	@Test
	public void passThroughMessageIsLogged() {
		home();
		push(PushConstants.ACTION_MESSAGE, PushConstants.EXTRA_PUSH_MESSAGE_STRING, "房价下调", PushConstants.EXTRA_EXTRA, "{\"mykey\":\"v\"}");
		// The logged text must end with the message and its custom content exactly as sent.
		assertTrue(AppUtils.logContent.endsWith(": 透传消息 message=\"房价下调\" customContentString={\"mykey\":\"v\"}"));
	}

	@Test
	public void notificationClickOpensTheScreenItsContentNamesAfterALoginWhereNeeded() throws Exception {
		home();
		// Content with URL and TITLE opens a BaseActivity showing a web screen.
		BaseActivity web = click("{\"URL\":\"http://app.hotelapp.example/a.html\",\"TITLE\":\"活动\"}", BaseActivity.class);
		assertTrue(screen(web) instanceof WebViewFragment);
		// Back on the web screen leads to the home screen.
		web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		next(web, MainActivity.class);
		// At this point both content with no known key and content that is not JSON at all open
		// the launcher screen.
		click("{\"other\":1}", LoadingActivity.class);
		click("not json", LoadingActivity.class);

		// ORDERID while logged out first shows the login form; after login the same activity swaps
		// to the order detail, whose ORDER_ID argument is the pushed id.
		BaseActivity order = click("{\"ORDERID\":\"20140001\"}", BaseActivity.class);
		LoginFragment form = (LoginFragment) screen(order);
		((EditText) form.getView().findViewById(R.id.account)).setText(MOBILE);
		((EditText) form.getView().findViewById(R.id.password)).setText("123456");
		form.getView().findViewById(R.id.login_button).performClick();
		waitFor("order detail after login", () -> screen(order) instanceof OrderDetailFragment);
		assertEquals("20140001", ((OrderDetailFragment) screen(order)).getArguments().getString("ORDER_ID"));

		// CASHBOX, with the member now logged in, opens the money screen.
		assertTrue(screen(click("{\"CASHBOX\":1}", BaseActivity.class)) instanceof MyMoneyFragment);
		// Once logged in, content with no known key opens MainActivity rather than the launcher
		// screen seen earlier in this test.
		click("{\"other\":1}", MainActivity.class);
	}
}

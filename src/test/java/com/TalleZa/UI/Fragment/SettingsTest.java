/*
 * Robolectric tests of the settings screen, opened from the main screen's member help button. They
 * cover the version row's text and version-check dialogs, the service mail row and its fallback
 * when no app handles mail, the app info web page, the feedback conversation, and the hotel detail
 * screen's chat button. Every test runs against the local BackendServer on port 18080, which the
 * @Before method sets to offer version 1.2.3, with the session logged out. The version tests
 * change the offered version or stop the server mid-test, then use checkVersion to confirm which
 * message dialog the version row ends in.
 */
package com.TalleZa.UI.Fragment;

import static com.TalleZa.AppDriver.home;
import static com.TalleZa.AppDriver.login;
import static com.TalleZa.AppDriver.next;
import static com.TalleZa.AppDriver.offline;
import static com.TalleZa.AppDriver.send;
import static com.TalleZa.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import api.request.GetHotelInfoRequest;
import backend.BackendServer;

import com.TalleZa.R;
import com.TalleZa.AppDriver.Reply;
import com.TalleZa.UI.BaseActivity;
import com.TalleZa.UI.HotelActivity;
import com.TalleZa.UI.MainActivity;
import com.TalleZa.entity.HotelDetail;
import com.TalleZa.entity.HotelQuery;
import com.TalleZa.entity.UserSession;

import java.text.DateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * start returns the server already running in this JVM when there is one, so release("1.2.3")
	 * undoes a higher version an earlier test left offered. Logging out makes each test begin as a
	 * guest.
	 */
	@Before
	public void fresh() throws Exception {
		BackendServer.start(18080).release("1.2.3");
		UserSession.getInstance().logout();
	}

	/** From the app's start: the member centre's help button opens settings. */
	private static BaseActivity settings() {
		MainActivity main = home();
		main.findViewById(R.id.member_help).performClick();
		return next(main, BaseActivity.class);
	}

	/** Taps the version row and waits for the message dialog it ends in. */
	private static void checkVersion(BaseActivity settings, int message) {
		settings.findViewById(R.id._Version).performClick();
		String expected = settings.getString(message);
		// The condition passes only when the latest dialog has the message view, that view holds
		// exactly the expected text, and the dialog is still showing. The null checks cover the
		// time before any dialog exists and dialogs without that view.
		waitFor(expected, () -> {
			Dialog d = ShadowDialog.getLatestDialog();
			TextView text = d == null ? null : (TextView) d.findViewById(R.id.PopTextMessageID);
			return text != null && expected.equals(text.getText().toString()) && d.isShowing();
		});
		// Dismissing matters when a test checks twice: until the next dialog appears, the latest
		// one is this dismissed dialog, which no longer shows and so cannot satisfy the next wait.
		ShadowDialog.getLatestDialog().dismiss();
	}

	@Test
	public void rowsShowTheVersionAndMailTheServiceOrSayThereIsNoMailApp() {
		BaseActivity settings = settings();
		// The row shows "V" with the version 1.2.3, then three spaces and its label.
		assertEquals("V1.2.3   刷新", ((TextView) settings.findViewById(R.id._Version)).getText().toString());
		settings.findViewById(R.id._AppService).performClick();
		// The first click must start a SENDTO intent with a mailto address; joining action and
		// data lets one assertion check both.
		Intent mail = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO + " mailto:appservice@mail.example", mail.getAction() + " " + mail.getDataString());
		// With checkActivities(true), Robolectric's startActivity throws ActivityNotFoundException
		// when no activity resolves the intent, and none is registered for mailto. The second
		// click must therefore take the app's no-mail path, shown by its toast.
		shadowOf(settings.getApplication()).checkActivities(true);
		settings.findViewById(R.id._AppService).performClick();
		assertEquals("您的设备不支持邮件功能", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void appInfoPageLoadsWithItsTitleAndShowsWhenFinishedHidesOnError() {
		BaseActivity settings = settings();
		settings.findViewById(R.id._AppInfo).performClick();
		// Idling the main looper lets the click's fragment transaction run before the fragment is
		// looked up, with its class name as tag.
		shadowOf(Looper.getMainLooper()).idle();
		View page = settings.getSupportFragmentManager().findFragmentByTag(WebViewFragment.class.getName()).getView();
		WebView web = (WebView) page.findViewById(R.id.webview);
		View loading = page.findViewById(R.id.loadingView);
		assertEquals("@示例账号", ((TextView) page.findViewById(R.id.actionbar_title)).getText().toString());
		assertEquals("http://social.example/u/1000000000", shadowOf(web).getLastLoadedUrl());
		// Until the page finishes, the loading view shows and the web view is gone. Robolectric's
		// WebView loads nothing, so the test calls the installed client's callbacks itself.
		assertEquals(View.VISIBLE + " " + View.GONE, loading.getVisibility() + " " + web.getVisibility());
		WebViewClient client = shadowOf(web).getWebViewClient();
		client.onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		assertEquals(View.GONE + " " + View.VISIBLE, loading.getVisibility() + " " + web.getVisibility());
		// After a load error the web view is hidden again; the loading view's state is not checked
		// here.
		client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "no host", shadowOf(web).getLastLoadedUrl());
		assertEquals(View.GONE, web.getVisibility());
	}

	@Test
	public void versionCheckOffersANewerVersionAndOtherwiseSaysItIsTheLatest() throws Exception {
		BaseActivity settings = settings();
		// start returns the running server, so the next check is offered 1.3.0, newer than 1.2.3,
		// and must end in an AlertDialog instead of a message dialog.
		BackendServer.start(18080).release("1.3.0");
		settings.findViewById(R.id._Version).performClick();
		waitFor("new version dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本", shadowOf(dialog).getTitle().toString());
		assertEquals("最新版本：1.3.0\n\n修复已知问题，提升稳定性", shadowOf(dialog).getMessage().toString());
		// The positive button must start an activity whose data is the download address.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("http://www.example.com/download/talleza.apk", shadowOf(settings).getNextStartedActivity().getDataString());
		// Back at 1.2.3 nothing newer is offered, so the check ends in the MSG_020 message.
		BackendServer.start(18080).release("1.2.3");
		checkVersion(settings, R.string.MSG_020);
	}

	@Test
	public void versionCheckTellsAFailureAndNoNetwork() {
		BaseActivity settings = settings();
		// With no server listening, the check request fails and ends in MSG_018.
		BackendServer.stop();
		checkVersion(settings, R.string.MSG_018);
		// start runs a new server from the seed file. With the server back, offline() is the only
		// change, so MSG_019 is the answer when there is no network.
		BackendServer.start(18080);
		offline();
		checkVersion(settings, R.string.MSG_019);
	}

	@Test
	public void feedbackMessagesAreListedInOrderWithTheirDates() throws Exception {
		BaseActivity settings = settings();
		// The member logs in before the conversation opens; the final assertion finds this mobile
		// in the feedback preferences' user_info.
		login("13800000000", "123456");
		settings.findViewById(R.id._Conversation).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The second message has spaces around it yet is listed trimmed, so sending trims the
		// text.
		for (String message : new String[] { "房间很干净", "  希望增加早餐 " }) {
			((EditText) settings.findViewById(R.id.editText)).setText(message);
			settings.findViewById(R.id.sendButton).performClick();
		}
		// Work that the sends posted to the main looper runs here, before the list is read.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) settings.findViewById(R.id.listView);
		ListAdapter rows = list.getAdapter();
		// Exactly two rows follow the header rows, one per message, and the joined text below
		// fixes their order.
		assertEquals(list.getHeaderViewsCount() + 2, list.getCount());
		// Each row's time must start with today's date in the default locale's date format.
		String today = DateFormat.getDateInstance().format(new Date());
		StringBuilder shown = new StringBuilder();
		// With header views, the ListView's adapter counts them too, so the index starts after the
		// headers and runs to rows.getCount().
		for (int i = list.getHeaderViewsCount(); i < rows.getCount(); i++) {
			View row = rows.getView(i, null, list);
			assertTrue(((TextView) row.findViewById(R.id.text_conversation_item_time)).getText().toString().startsWith(today));
			shown.append(((TextView) row.findViewById(R.id.text_conversation_item_message)).getText()).append('|');
		}
		assertEquals("房间很干净|希望增加早餐|", shown.toString());
		assertEquals("", ((EditText) settings.findViewById(R.id.editText)).getText().toString());
		assertTrue(settings.getSharedPreferences("umeng_feedback", Context.MODE_PRIVATE).getString("user_info", "")
				.contains("13800000000"));
	}

	@Test
	public void hotelDetailChatButtonOpensTheConversation() throws Exception {
		Reply reply = new Reply();
		HotelDetail hotel = new HotelDetail();
		hotel.fillFromJson(send(GetHotelInfoRequest.create(1, "1001", "", "", "", reply), reply));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelActivity.class).putExtra("HOTEL", hotel)
				.putExtra("DATA", new HotelQuery());
		HotelActivity detail = Robolectric.buildActivity(HotelActivity.class, intent).setup().get();
		detail.findViewById(R.id.btn_chat).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The hotel comes from the backend as hotel 1001 through the app's own request and reply;
		// the chat button must then show ConversationFragment, tagged with its class name.
		assertTrue(detail.getSupportFragmentManager().findFragmentByTag(ConversationFragment.class.getName()).isVisible());
	}
}

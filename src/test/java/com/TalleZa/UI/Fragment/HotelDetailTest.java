/*
 * Tests the hotel screen and its booking flow under Robolectric, most of them starting from the
 * home list. openHotel fakes a network fix at a hotel's coordinates so that hotel comes first in
 * the list, taps it, and returns the HotelActivity once its rooms are listed. That screen keeps
 * its fragments in fragmentStack: the hotel detail at index 0, with booking, login or order detail
 * pushed on top. The tests cover the shown detail, a failed lookup, refetching after new dates,
 * favourites toggling, phone, share and map intents, night counting across a clock change, and
 * booking while logged in, logged out or with bad input.
 */
package com.TalleZa.UI.Fragment;

import static com.TalleZa.AppDriver.home;
import static com.TalleZa.AppDriver.login;
import static com.TalleZa.AppDriver.next;
import static com.TalleZa.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import backend.BackendServer;

import com.TalleZa.Common.AppUtils;
import com.TalleZa.Common.BaseFragment;
import com.TalleZa.Common.FavoritesPrefs;
import com.TalleZa.Common.MyApplication;
import com.TalleZa.R;
import com.TalleZa.UI.HotelActivity;
import com.TalleZa.UI.MainActivity;
import com.TalleZa.entity.HotelDetail;
import com.TalleZa.entity.HotelQuery;
import com.TalleZa.entity.Room;
import com.TalleZa.entity.UserSession;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Hotel detail and booking, each job from the app's start: home list → hotel → rooms → booking form → order. */
@RunWith(RobolectricTestRunner.class)
public class HotelDetailTest {
	/**
	 * Two hotels' coordinates as "longitude,latitude", the order openHotel parses and the geo
	 * field holds.
	 */
	private static final String HUAQIANGBEI = "114.087600,22.545000", KEJIYUAN = "113.945000,22.540000";

	@Before
	public void fresh() {
		BackendServer.start(18080);
		UserSession.getInstance().logout();
	}

	/** Starts the app located at geo, turns home to its list and taps the nearest hotel: the one at geo. */
	private static HotelActivity openHotel(String geo) {
		LocationManager manager = (LocationManager) MyApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		// Longitude comes first in geo, latitude second.
		here.setLongitude(Double.parseDouble(geo.split(",")[0]));
		here.setLatitude(Double.parseDouble(geo.split(",")[1]));
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		// simulateLocation passes the fix to the registered location listeners and keeps it as the
		// provider's last known one.
		shadowOf(manager).simulateLocation(here);
		MainActivity main = home();
		ListView list = (ListView) main.findViewById(R.id.main_hotellist);
		main.findViewById(R.id.map_tab_btn).performClick();
		waitFor("hotel list", () -> list.getChildCount() > 1);
		// The first row after the header views; its tag holds the HotelDetail, which must be the
		// hotel at geo.
		View row = list.getChildAt(list.getHeaderViewsCount());
		assertEquals(geo, ((HotelDetail) row.getTag(R.id.tag_first)).geo);
		// An ACTION_UP alone on the row opens the hotel.
		row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		HotelActivity hotel = next(main, HotelActivity.class);
		ListView rooms = (ListView) hotel.findViewById(R.id.room_list);
		waitFor("rooms", () -> rooms.getChildCount() > 0);
		return hotel;
	}

	/**
	 * The top of the stack is the fragment on show.
	 */
	private static BaseFragment top(HotelActivity activity) {
		return activity.fragmentStack.peek();
	}

	private static HotelDetailFragment detail(HotelActivity activity) {
		// Index 0 is the bottom of the stack, the hotel detail.
		return (HotelDetailFragment) activity.fragmentStack.get(0);
	}

	private static View room(HotelActivity activity, int index, int id) {
		return ((ListView) activity.findViewById(R.id.room_list)).getChildAt(index).findViewById(id);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Today plus days in the app's format; callers use substring(5) to drop the year, as in
	 * 2026-03-08 → 03-08.
	 */
	private static String day(int days) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, days);
		return AppUtils.dateFormat.format(calendar.getTime());
	}

	/** Opens the first room's booking form. */
	private static View form(HotelActivity activity) {
		room(activity, 0, R.id.btn_book).performClick();
		waitFor("booking form", () -> top(activity) instanceof BookingFragment && top(activity).getView() != null);
		return top(activity).getView();
	}

	private static void submit(View form, String name, String mobile) {
		((TextView) form.findViewById(R.id.txtBookingName)).setText(name);
		((TextView) form.findViewById(R.id.txtPhone)).setText(mobile);
		form.findViewById(R.id.submitButton).performClick();
	}

	/** Waits for the order detail on top of the hotel detail and gives its total. */
	private static String orderTotal(HotelActivity activity) {
		waitFor("order detail", () -> top(activity) instanceof OrderDetailFragment && top(activity).getView() != null);
		assertEquals(2, activity.fragmentStack.size());
		return text(top(activity).getView(), R.id.price_text);
	}

	private static String dialogText() {
		return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.PopTextMessageID);
	}

	/** Taps the day so many days from today in the open calendar, turning to the next month when it is there. */
	private static void pick(View calendar, int days) {
		// Grid items are day-start millis, so the target is the start of today moved by days.
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(AppUtils.getDayStart(c));
		c.add(Calendar.DATE, days);
		GridView grid = (GridView) calendar.findViewById(R.id.calendar_grid);
		// At most two months are searched: after the first month fails, calendar_next is tapped
		// and the next month is searched; if neither holds the day, nothing is tapped.
		for (int turn = 0; turn < 2; turn++, calendar.findViewById(R.id.calendar_next).performClick())
			for (int i = 0; i < grid.getAdapter().getCount(); i++)
				if ((Long) grid.getAdapter().getItem(i) == c.getTimeInMillis()) {
					grid.performItemClick(null, i, i);
					return;
				}
	}

	@Test
	public void detailShowsTheHotelItsDatesAndRoomsWithPrices() {
		HotelActivity activity = openHotel(HUAQIANGBEI);
		View screen = activity.getWindow().getDecorView();
		assertEquals("格林豪泰深圳华强北商务酒店 0755-83001001", text(screen, R.id.hotel_name) + " " + text(screen, R.id.text));
		assertNotNull(((ImageView) activity.findViewById(R.id.hotel_photo)).getDrawable());
		assertEquals(4.5f, ((RatingBar) activity.findViewById(R.id.rating)).getRating(), 0);
		assertEquals(3, ((ViewGroup) activity.findViewById(R.id.amenities)).getChildCount());
		// Check-in defaults to today and check-out to tomorrow.
		assertEquals(day(0).substring(5) + "  今天", text(screen, R.id.check_in));
		assertEquals(day(1).substring(5) + "  明天", text(screen, R.id.check_out));
		assertEquals(2, ((ListView) activity.findViewById(R.id.room_list)).getChildCount());
		View row = ((ListView) activity.findViewById(R.id.room_list)).getChildAt(0);
		// First room: its name, new and original price, the book label and the rooms left.
		assertEquals("商务大床房 ¥199 ¥328 预订 仅剩8间", text(row, R.id.tv_room_name) + " " + text(row, R.id.tv_room_new_price) + " "
				+ text(row, R.id.tv_room_original_price) + " " + text(row, R.id.btn_book) + " " + text(row, R.id.tv_remaining_rooms));
		assertTrue(row.findViewById(R.id.btn_book).isEnabled());
	}

	@Test
	public void failedLookupToastsItsMessageAndCloses() {
		// Opened straight, without the home list: an unknown hotel id makes the screen toast the
		// lookup's message and finish.
		HotelDetail unknown = new HotelDetail();
		unknown.hotelId = "9999";
		HotelQuery query = new HotelQuery();
		query.resetDefaults();
		Intent intent = new Intent(MyApplication.getInstance(), HotelActivity.class).putExtra("HOTEL", unknown).putExtra("DATA", query);
		HotelActivity activity = Robolectric.buildActivity(HotelActivity.class, intent).setup().get();
		waitFor("closed", activity::isFinishing);
		assertEquals("酒店不存在", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void newDatesFetchTheDetailAgainAndPricesFollow() {
		HotelActivity activity = openHotel(HUAQIANGBEI);
		// The date layout opens a calendar dialog tagged "dialog"; idling lets it show.
		activity.findViewById(R.id.layout_date).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		View calendar = activity.getSupportFragmentManager().findFragmentByTag("dialog").getView();
		// The first pick is check-in tomorrow, the second check-out three days out: 2 nights, so
		// the first room's 199 a night becomes 398.
		pick(calendar, 1);
		pick(calendar, 3);
		waitFor("new detail", () -> text(activity.getWindow().getDecorView(), R.id.check_in).startsWith(day(1).substring(5) + "  "));
		assertEquals("2晚", text(activity.getWindow().getDecorView(), R.id.stay_description));
		assertEquals(398, ((Room) detail(activity).hotel.rooms.get(0)).totalPrice);
		assertEquals("总价 ¥398", text(form(activity), R.id.totalPriceText));
	}

	@Test
	public void favouriteButtonTogglesTheHotelAndSaysWhich() {
		new FavoritesPrefs(MyApplication.getInstance());
		FavoritesPrefs.addFavorite("11001"); // another hotel, whose id holds this one's
		HotelActivity activity = openHotel(HUAQIANGBEI);
		View favourite = activity.findViewById(R.id.btn_favorite);
		favourite.performClick();
		// Adding appends 1001 after the existing id.
		assertEquals("11001,1001", FavoritesPrefs.getFavoriteList());
		assertEquals("已加入收藏", ShadowToast.getTextOfLatestToast());
		favourite.performClick();
		// Removing drops only the whole id 1001; 11001 stays although it contains "1001".
		assertEquals("11001", FavoritesPrefs.getFavoriteList());
		assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aNightAcrossAClockChangeCountsAsOne() {
		HotelQuery query = new HotelQuery();
		TimeZone zone = AppUtils.dateFormat.getTimeZone();
		// The format's zone is restored in finally, so other tests keep the original zone.
		AppUtils.dateFormat.setTimeZone(TimeZone.getTimeZone("America/New_York"));
		try {
			query.checkInDate = "2026-03-08"; // clocks go forward that night: a day of 23 hours
			query.checkOutDate = "2026-03-09";
			// A count from raw milliseconds divided by a 24-hour day would give 0 for this 23-hour
			// day; nightCount must give 1.
			assertEquals(1, query.nightCount());
		} finally {
			AppUtils.dateFormat.setTimeZone(zone);
		}
	}

	@Test
	public void phoneAndAPhoneOnlyRoomDialTheHotelAndShareSendsItsText() {
		HotelActivity activity = openHotel(KEJIYUAN);
		activity.findViewById(R.id.btn_phone).performClick();
		assertEquals("tel:0755-83001003", shadowOf(activity).getNextStartedActivity().getDataString());
		// Room 1 of this hotel books by phone, so its button dials the hotel instead of opening a
		// form.
		assertEquals("电话预订", ((TextView) room(activity, 1, R.id.btn_book)).getText().toString());
		room(activity, 1, R.id.btn_book).performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL + " tel:0755-83001003", dial.getAction() + " " + dial.getDataString());
		activity.findViewById(R.id.btn_share).performClick();
		// Share starts a chooser whose EXTRA_INTENT is the share intent carrying the text.
		Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("汉庭酒店深圳南山科技园店，"));
	}

	@Test
	public void mapOffersAMapAppThatOpensAtTheHotel() {
		HotelActivity activity = openHotel(HUAQIANGBEI);
		activity.findViewById(R.id.btn_map).performClick();
		// Picks the first map app offered; its URI ends with latitude,longitude, the reverse of
		// the geo string's order.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("q=22.545000,114.087600"));
	}

	@Test
	public void loggedInBookingShowsTheNewOrderWithItsTotal() throws Exception {
		login("13800000000", "123456");
		HotelActivity activity = openHotel(HUAQIANGBEI);
		View form = form(activity);
		// Logged in, the form is prefilled with the member's name and phone, and the total is one
		// night of the first room.
		assertEquals("张三 13800000000 总价 ¥199", text(form, R.id.txtBookingName) + " " + text(form, R.id.txtPhone) + " "
				+ text(form, R.id.totalPriceText));
		// The first tap on the check clears both fields; after the second tap the submit succeeds,
		// so the fields are filled again.
		form.findViewById(R.id.imageCheck).performClick();
		assertEquals("", text(form, R.id.txtBookingName) + text(form, R.id.txtPhone));
		form.findViewById(R.id.imageCheck).performClick();
		form.findViewById(R.id.submitButton).performClick();
		assertEquals("¥199", orderTotal(activity));
	}

	@Test
	public void loggedOutBookingLogsInAndIsSentAgain() {
		HotelActivity activity = openHotel(HUAQIANGBEI);
		// Logged out, a member's phone makes the booking push the login fragment with the account
		// prefilled; after logging in, the order is sent again and the order detail shows.
		submit(form(activity), "张三", "13800000000");
		waitFor("login", () -> top(activity) instanceof LoginFragment && top(activity).getView() != null);
		assertEquals("该手机号已是会员，请先登录", ShadowToast.getTextOfLatestToast());
		View login = top(activity).getView();
		assertEquals("13800000000", text(login, R.id.account));
		((TextView) login.findViewById(R.id.password)).setText("123456");
		login.findViewById(R.id.login_button).performClick();
		assertEquals("¥199", orderTotal(activity));
		assertTrue(UserSession.getInstance().isLoggedIn());
	}

	@Test
	public void bookingNeedsNameAndPhoneAndShowsARefusal() {
		HotelActivity activity = openHotel(HUAQIANGBEI);
		View form = form(activity);
		// An empty name or an empty phone is refused at once in a dialog; a bad phone goes to the
		// backend, whose refusal comes later, and the form stays on top.
		submit(form, "", "13800000000");
		assertEquals("请输入入住人姓名", dialogText());
		submit(form, "张三", "");
		assertEquals("请输入联系手机", dialogText());
		submit(form, "张三", "123");
		waitFor("refusal", () -> "请填写入住人姓名和正确的手机号".equals(dialogText()));
		assertTrue(top(activity) instanceof BookingFragment);
	}
}

/*
 * Robolectric tests of the booking list, the order detail and its cancel, delete, share, call, map
 * and bottom buttons, against the local backend. Orders are made by sending BookRequest through
 * AppDriver.send under a random mobile, so each test starts with only its own orders. Screens open
 * from the member centre, or by building BaseActivity with TYPE 6 and an order or an order id.
 * List helpers shift row indexes by one, because the list's first child is its pull-down header.
 * Rows and action bars are tapped with a single ACTION_UP, and actions are confirmed through the
 * newest dialog.
 */
package com.TalleZa.UI.Fragment;

import static com.TalleZa.AppDriver.home;
import static com.TalleZa.AppDriver.next;
import static com.TalleZa.AppDriver.send;
import static com.TalleZa.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import com.TalleZa.AppDriver.Reply;
import com.TalleZa.R;
import com.TalleZa.Common.BaseFragment;
import com.TalleZa.UI.BaseActivity;
import com.TalleZa.UI.HotelActivity;
import com.TalleZa.UI.MainActivity;
import com.TalleZa.entity.BookingInfo;
import com.TalleZa.entity.HotelDetail;
import com.TalleZa.entity.HotelQuery;
import com.TalleZa.entity.UserSession;

import java.time.Duration;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import api.request.BookRequest;
import api.request.CancelOrderRequest;

/** My bookings, order detail with cancel and delete, and the detail's share, call, map and bottom buttons. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

	@Before
	public void fresh() {
		// The server is started on 18080 before each test, and the session is logged out.
		BackendServer.start(18080);
		UserSession.getInstance().logout();
	}

	@Test
	public void bookedOrdersAreListedOpenedCancelledDeletedAndReloadedByPullingDown() throws Exception {
		MainActivity main = home();
		String mobile = mobile();
		book("1001", mobile, 1);
		book("1002", mobile, 2);
		BaseActivity screen = myBookings(main);
		ListView list = (ListView) screen.findViewById(R.id.listView1);
		// rows gives -1 until the adapter exists, so the wait cannot pass on a list that has not
		// loaded.
		waitFor("two orders", () -> rows(list) == 2);
		// Newest orders come first: row 0 is the second booking (two rooms), and row 1 is the
		// one-room booking opened below.
		assertEquals("维也纳会展中心店 未确认 ¥736", row(list, 0));
		// Child 2 is order row 1, because child 0 is the pull-down header.
		assertTrue(text(list.getChildAt(2), R.id.lblCheckinDate).startsWith("入住："));

		OrderDetailFragment detail = open(screen, list, 1);
		View v = detail.contentView;
		assertEquals("商务大床房 1晚 1间 ¥199 入住后返还10元 李四 " + mobile, text(v, R.id.order_room_text) + " " + text(v, R.id.order_nights_text)
				+ " " + text(v, R.id.room_count_text) + " " + text(v, R.id.price_text) + " " + text(v, R.id.price_remark_text)
				+ " " + text(v, R.id.guest_name_text) + " " + text(v, R.id.guest_name_edit));
		assertEquals("订单号:" + detail.order.orderId, text(v, R.id.order_no_text));
		HotelQuery dates = new HotelQuery();
		// For dates written year-month-day, substring(5) drops the year and its dash. The
		// remaining dashes then become slashes, giving month/day~month/day.
		assertEquals((dates.checkInDate.substring(5) + "~" + dates.checkOutDate.substring(5)).replace("-", "/"), text(v, R.id.order_date_text));
		assertEquals(R.drawable.order_reserved_icon, icon(v));
		// Here the bottom button starts HotelActivity with the booked hotel in the HOTEL extra.
		v.findViewById(R.id.order_detail_button).performClick();
		Intent hotel = shadowOf(screen).getNextStartedActivity();
		assertEquals(HotelActivity.class.getName(), hotel.getComponent().getClassName());
		assertEquals("1001", ((HotelDetail) hotel.getSerializableExtra("HOTEL")).hotelId);
		assertEquals("取消订单", text(v, R.id.action_view));
		confirm(v);
		// Cancelling closes the detail. The list keeps both orders, and row 1 now shows the
		// cancelled status.
		waitFor("cancelled", () -> !detail.isAdded() && rows(list) == 2 && row(list, 1).contains("已撤销"));
		assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());

		OrderDetailFragment cancelled = open(screen, list, 1);
		// A cancelled order's action becomes delete, and deleting removes its row.
		assertEquals("删除订单", text(cancelled.contentView, R.id.action_view));
		confirm(cancelled.contentView);
		waitFor("deleted", () -> !cancelled.isAdded() && rows(list) == 1);
		assertEquals("订单已删除", ShadowToast.getTextOfLatestToast());

		book("1003", mobile, 1);
		// The third booking is made outside the screen, so only the pull-down reload can bring it
		// into the list.
		pullDown(list);
		waitFor("reloaded", () -> rows(list) == 2 && row(list, 0).startsWith("汉庭科技园店"));
	}

	@Test
	public void detailRightAfterBookingSharesCallsOffersMapsAndLeadsToTheOrderList() throws Exception {
		MainActivity main = home();
		BookingInfo order = book("1001", mobile(), 1);
		// TYPE 6 with ORDERDETAIL opens the detail straight away, as right after booking. In that
		// case the action button is hidden.
		BaseActivity screen = Robolectric.buildActivity(BaseActivity.class,
				new Intent(main, BaseActivity.class).putExtra("TYPE", 6).putExtra("ORDERDETAIL", order)).setup().get();
		View v = ((OrderDetailFragment) fragment(screen, OrderDetailFragment.class)).contentView;
		assertEquals("格林豪泰华强北店", text(v, R.id.order_hotel_name_text));
		assertEquals(View.GONE, v.findViewById(R.id.action_view).getVisibility());

		up(v.findViewById(R.id.actionbar_right_container));
		// The share button starts a chooser. The share intent itself is in the chooser's
		// EXTRA_INTENT.
		Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(order.shareContent, share.getStringExtra(Intent.EXTRA_TEXT));
		v.findViewById(R.id.call_view).performClick();
		assertEquals("tel:0755-83001001", shadowOf(screen).getNextStartedActivity().getDataString());
		v.findViewById(R.id.map_view).performClick();
		// The map button asks in an alert dialog which map to use.
		assertEquals("谷歌网页地图", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[0].toString());

		// Opened this way, the bottom button shows the booking list instead of the hotel. The
		// list's left button then starts a TYPE 4 activity and finishes this one.
		v.findViewById(R.id.order_detail_button).performClick();
		MyBookingFragment bookings = (MyBookingFragment) fragment(screen, MyBookingFragment.class);
		ListView list = (ListView) bookings.contentView.findViewById(R.id.listView1);
		waitFor("the order in the list", () -> rows(list) == 1);
		up(bookings.contentView.findViewById(R.id.actionbar_left_container));
		assertEquals(4, shadowOf(screen).getNextStartedActivity().getIntExtra("TYPE", 0));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void staleCancelShowsTheServerMessageRefreshShowsTheStatusAndAnEmptyListTheTip() throws Exception {
		MainActivity main = home();
		book("1004", mobile(), 1);
		BaseActivity screen = myBookings(main);
		ListView list = (ListView) screen.findViewById(R.id.listView1);
		waitFor("the order", () -> rows(list) == 1);
		OrderDetailFragment detail = open(screen, list, 0);
		// cancelled meanwhile elsewhere: the stale screen's cancel is refused; its left button reloads
		Reply r = new Reply();
		// The order is cancelled directly with a request; the test expects resultCode 0. The open
		// detail still shows the old status.
		assertEquals(0, send(CancelOrderRequest.create(9, detail.order.orderId, r), r).getInt("resultCode"));
		confirm(detail.contentView);
		waitFor("refusal", () -> "该订单当前状态不能取消".equals(message()));
		// The detail's left action bar reloads the order, which brings the delete action and the
		// cancelled icon.
		up(detail.contentView.findViewById(R.id.actionbar_left_container));
		waitFor("new status", () -> "删除订单".equals(text(detail.contentView, R.id.action_view)));
		assertEquals(R.drawable.order_cancelled_icon, icon(detail.contentView));
		confirm(detail.contentView);
		// Deleting the only order hides the list and shows the tips view.
		waitFor("empty list", () -> list.getVisibility() == View.GONE && screen.findViewById(R.id.tips).getVisibility() == View.VISIBLE);

		// an order id that is not the member's, as a push notification opens it
		Robolectric.buildActivity(BaseActivity.class, new Intent(main, BaseActivity.class).putExtra("TYPE", 6).putExtra("ORDERID", "1")).setup();
		waitFor("unknown order", () -> "订单不存在".equals(message()));
	}

	private static String mobile() {
		// 10000000 + nextInt(90000000) lies in 10000000..99999999, so the mobile is always 139
		// followed by eight digits.
		return "139" + (10000000 + new Random().nextInt(90000000));
	}

	/** Books through the app's request; a guest's first booking joins and logs in that mobile. */
	private static BookingInfo book(String hotelId, String mobile, int rooms) throws Exception {
		BookingInfo info = new BookingInfo();
		info.hotelId = hotelId;
		info.roomType = "DBR";
		info.contactName = "李四";
		info.contactMobile = mobile;
		HotelQuery dates = new HotelQuery();
		info.checkIn = dates.checkInDate;
		info.checkOut = dates.checkOutDate;
		info.roomCount = rooms;
		Reply r = new Reply();
		BookingInfo order = new BookingInfo();
		// send returns the reply JSON, which fillFromJson reads into the order.
		order.fillFromJson(send(BookRequest.create(info, true, null, null, null, 1, r), r));
		assertTrue(order.isSuccess());
		return order;
	}

	/** The member centre's "我的订单". */
	private static BaseActivity myBookings(MainActivity main) {
		((BaseFragment) main.getSupportFragmentManager().findFragmentById(R.id.context_menu)).contentView
				.findViewById(R.id.member_collect).performClick();
		return next(main, BaseActivity.class);
	}

	private static Fragment fragment(BaseActivity screen, Class<?> type) {
		// Fragments are looked up by a tag equal to their class name.
		waitFor(type.getSimpleName(), () -> screen.getSupportFragmentManager().findFragmentByTag(type.getName()) != null);
		return screen.getSupportFragmentManager().findFragmentByTag(type.getName());
	}

	/** Taps the order row and waits for its detail. */
	private static OrderDetailFragment open(BaseActivity screen, ListView list, int row) {
		// Adding one to the row skips the header.
		up(list.getChildAt(row + 1));
		OrderDetailFragment detail = (OrderDetailFragment) fragment(screen, OrderDetailFragment.class);
		// The detail is returned only once it has loaded its order.
		waitFor("order detail", () -> detail.order != null && detail.order.orderId != null);
		return detail;
	}

	/** The action button, then OK in the dialog it asks with. */
	private static void confirm(View detail) {
		detail.findViewById(R.id.action_view).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.comfirm_button).performClick();
	}

	private static void up(View view) {
		// Only ACTION_UP is sent, with no ACTION_DOWN before it, because that is what the row and
		// action bar views act on.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	/** Drags the list down frame by frame and lets go. */
	private static void pullDown(ListView list) {
		// Ten moves in steps of 60 px go from 60 to 600, with the main looper idling 20 ms after
		// each. The drag then lets go at 600.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		for (int y = 60; y <= 600; y += 60) {
			list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, y, 0));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 600, 0));
	}

	/** Order rows shown: the list's rows without its pull-down header. */
	private static int rows(ListView list) {
		// getChildCount counts only laid-out children; subtracting one drops the header.
		return list.getAdapter() == null ? -1 : list.getChildCount() - 1;
	}

	private static String row(ListView list, int i) {
		View row = list.getChildAt(i + 1);
		return text(row, R.id.lblHotelName) + " " + text(row, R.id.lblStatus) + " " + text(row, R.id.lblTotalPrice);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private static int icon(View detail) {
		return shadowOf(((ImageView) detail.findViewById(R.id.status_view)).getDrawable()).getCreatedFromResId();
	}

	private static String message() {
		// This gives null when no dialog has been shown, so waitFor can keep polling.
		return ShadowDialog.getLatestDialog() == null ? null : text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.PopTextMessageID);
	}
}

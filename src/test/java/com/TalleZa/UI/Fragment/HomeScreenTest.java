/*
 * Exercises the home screen under Robolectric: its two sliding menus, the double back press that
 * exits, hotel searches around the device's fix and around a long-pressed map point, and the map
 * markers and list that mirror the same reply. It also covers sorting and paging of that list,
 * empty and failed searches, and the promotion banner. Helpers fake a GPS fix in the shadow
 * location manager and advance the main looper in simulated time. They read the markers, list
 * rows, camera and latest dialog back out of the views. Each test starts with the backend running
 * and no one logged in.
 */
package com.TalleZa.UI.Fragment;

import static com.TalleZa.AppDriver.home;
import static com.TalleZa.AppDriver.triesToExit;
import static com.TalleZa.AppDriver.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import backend.BackendServer;

import com.TalleZa.Common.AppUtils;
import com.TalleZa.Common.FavoritesPrefs;
import com.TalleZa.Common.MyApplication;
import com.TalleZa.R;
import com.TalleZa.UI.BaseActivity;
import com.TalleZa.UI.HotelActivity;
import com.TalleZa.UI.MainActivity;
import com.TalleZa.entity.HotelDetail;
import com.TalleZa.entity.HotelQuery;
import com.TalleZa.entity.UserSession;
import com.amap.api.maps.AMap;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	@Before
	public void fresh() {
		// Starts the backend on port 18080 and logs out before each test, so no test inherits a
		// session.
		BackendServer.start(18080);
		UserSession.getInstance().logout();
	}

	/**
	 * Makes lat/lng the GPS provider's last known fix, stamped with the current time, and turns
	 * that provider on.
	 */
	private static void place(double lat, double lng) {
		LocationManager lm = (LocationManager) MyApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lng);
		l.setTime(System.currentTimeMillis());
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
	}

	/**
	 * Runs the main looper's tasks that fall due within ms of simulated time, so posted and
	 * delayed UI work happens without real waiting.
	 */
	private static void later(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * Only an ACTION_UP is sent, at (1, 1) inside the view; the 100 ms idle then lets any work it
	 * posted run.
	 */
	private static void touchUp(View view) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		later(100);
	}

	/**
	 * The home fragment sits in the container with id sideMenu.
	 */
	private static MainFragment main(MainActivity activity) {
		return (MainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.sideMenu);
	}

	private static AMap map(MainActivity activity) {
		return ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
	}

	/** The hotel names on the map's markers, in the order of the reply. */
	private static List<String> hotels(MainActivity activity) {
		// Markers with no attached object are skipped; in the tests below 12 markers give 11 hotel
		// names, one marker having no object.
		List<String> names = new ArrayList<String>();
		for (Marker m : map(activity).getMapScreenMarkers())
			if (m.getObject() != null)
				names.add(m.getTitle());
		return names;
	}

	/** A view of the home fragment (the menus have action bars of their own). */
	private static View view(MainActivity activity, int id) {
		return main(activity).getView().findViewById(id);
	}

	private static String text(MainActivity activity, int id) {
		return ((TextView) view(activity, id)).getText().toString();
	}

	/** The hotels of the list, in its order. */
	private static List<String> rows(MainActivity activity) {
		// The list view carries header and footer views, so its adapter is a
		// HeaderViewListAdapter; unwrapping it gives only the hotel items, with indexes not
		// shifted by headers.
		ListAdapter list = ((HeaderViewListAdapter) ((ListView) view(activity, R.id.main_hotellist)).getAdapter()).getWrappedAdapter();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++)
			names.add(((HotelDetail) list.getItem(i)).hotelName);
		return names;
	}

	private static HotelDetail opened(MainActivity activity) {
		// Fails unless the next started activity is the hotel screen, then returns the hotel
		// passed to it under "HOTEL".
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(HotelActivity.class.getName(), intent.getComponent().getClassName());
		return (HotelDetail) intent.getSerializableExtra("HOTEL");
	}

	private static double[] camera(MainActivity activity) {
		LatLng at = map(activity).getCameraPosition().target;
		// Latitude, longitude and zoom, in that order, to match expected arrays such as {22.5431,
		// 114.0579, 15}.
		return new double[] { at.latitude, at.longitude, map(activity).getCameraPosition().zoom };
	}

	/** The message of the dialog shown last. */
	private static String dialogText() {
		// Gives null when the last dialog has no message view with that id.
		TextView text = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.PopTextMessageID);
		return text == null ? null : text.getText().toString();
	}

	@Test
	public void homeShowsMenusAndTwoBacksExit() throws Exception {
		MainActivity main = home();
		FragmentManager fm = main.getSupportFragmentManager();
		assertTrue(fm.findFragmentById(R.id.context_menu) instanceof MemberCenterFragemnt);
		assertTrue(fm.findFragmentById(R.id.frameLayout2) instanceof QueryHotelFragment);
		assertTrue(main(main).isVisible());
		// Waits until the pref LAST_GET_CITY_DATA holds today's date in the app's date format.
		String today = AppUtils.dateFormat.format(new Date());
		waitFor("daily city list", () -> today.equals(FavoritesPrefs.getPref("LAST_GET_CITY_DATA", "")));

		// The left action bar button toggles the left menu, and a back press while that menu shows
		// must not exit.
		touchUp(view(main, R.id.actionbar_left_container));
		assertTrue(main.getSlidingMenu().isMenuShowing() && fm.findFragmentById(R.id.context_menu).getView().isShown());
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertFalse(triesToExit(() -> main.onKeyDown(KeyEvent.KEYCODE_BACK, back)));
		touchUp(view(main, R.id.actionbar_left_container));
		assertFalse(main.getSlidingMenu().isMenuShowing());
		// The right button opens the secondary menu, which shows the query fragment.
		touchUp(view(main, R.id.actionbar_right_container));
		assertTrue(main.getSlidingMenu().isSecondaryMenuShowing() && fm.findFragmentById(R.id.frameLayout2).getView().isShown());
		touchUp(view(main, R.id.actionbar_right_container));
		assertFalse(main.getSlidingMenu().isMenuShowing());

		// With both menus closed the first back press only shows the toast.
		assertFalse(triesToExit(() -> main.onKeyDown(KeyEvent.KEYCODE_BACK, back)));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		// Sleeping 2100 ms outlasts the window in which a second press exits, so the next press
		// only toasts again and just the press right after it exits.
		Thread.sleep(2100);
		assertFalse(triesToExit(() -> main.onKeyDown(KeyEvent.KEYCODE_BACK, back)));
		assertTrue(triesToExit(() -> main.onKeyDown(KeyEvent.KEYCODE_BACK, back)));
	}

	@Test
	public void locateMeSearchesAroundTheDeviceAndNoFixSearchesNothing() {
		// A fix in Shenzhen: the search around it gives 11 hotel markers, the first four in the
		// order of the reply.
		place(22.5431, 114.0579);
		MainActivity main = home();
		waitFor("hotels near", () -> hotels(main).size() == 11);
		assertEquals(Arrays.asList("维也纳酒店深圳会展中心店", "格林豪泰深圳华强北商务酒店", "莫泰168深圳罗湖火车站店", "汉庭酒店深圳南山科技园店"),
				hotels(main).subList(0, 4));
		assertEquals("深圳", text(main, R.id.actionbar_sub_title));
		assertEquals("您的位置:广东省深圳市福田区福中三路", text(main, R.id.main_address_text));
		// The camera is centred on the fix at zoom 15, each value within 1e-9.
		assertArrayEquals(new double[] { 22.5431, 114.0579, 15 }, camera(main), 1e-9);

		// Moving the fix and tapping the locate button runs a new search around the new place.
		place(31.2317, 121.4752);
		view(main, R.id.location_btn).performClick();
		waitFor("hotels near the new place", () -> hotels(main).get(0).equals("锦江之星上海人民广场店"));
		assertEquals("上海", text(main, R.id.actionbar_sub_title));
		assertArrayEquals(new double[] { 31.2317, 121.4752, 15 }, camera(main), 1e-9);

		LocationManager lm = (LocationManager) MyApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
		// With GPS off, tapping locate shows the searching dialog after 500 ms, and the markers
		// keep the last search's hotels.
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		view(main, R.id.location_btn).performClick();
		later(500);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("正在查找当前位置", dialogText());
		assertEquals("锦江之星上海人民广场店", hotels(main).get(0));
	}

	@Test
	public void hotelsShowOnMapAndListSortedPagedAndAroundALongPress() {
		place(22.5431, 114.0579);
		MainActivity main = home();
		waitFor("hotels", () -> hotels(main).size() == 11);
		// Marker 0 is hotel 1002; marker 11 has no hotel, so clicking it starts no activity.
		List<Marker> markers = map(main).getMapScreenMarkers();
		assertEquals(12, markers.size());
		map(main).clickMarker(markers.get(0));
		assertEquals("1002", opened(main).hotelId);
		map(main).clickMarker(markers.get(11));
		assertEquals(null, shadowOf(main).getNextStartedActivity());

		// This button shows child 1 of the flipper, the list, whose rows equal the marker names in
		// order.
		view(main, R.id.map_tab_btn).performClick();
		assertEquals(1, ((ViewFlipper) view(main, R.id.main_viewflipper)).getDisplayedChild());
		assertEquals(hotels(main), rows(main));
		ListView list = (ListView) view(main, R.id.main_hotellist);
		// Position 1 of the list's own adapter is the first hotel, position 0 being a header view.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("维也纳酒店深圳会展中心店", ((TextView) row.findViewById(R.id.hotelcell_name)).getText().toString());
		assertEquals("深圳市福田区福华三路88号", ((TextView) row.findViewById(R.id.hotel_address)).getText().toString());
		touchUp(row);
		assertEquals("1002", opened(main).hotelId);

		// Each sort button runs a new search; the price button tapped twice gives cheapest first,
		// then dearest first.
		view(main, R.id.comment_sort_btn).performClick();
		waitFor("best rated first", () -> rows(main).subList(0, 2).equals(Arrays.asList("维也纳酒店深圳会展中心店", "维也纳酒店上海陆家嘴店")));
		view(main, R.id.price_sort_btn).performClick();
		waitFor("cheapest first", () -> rows(main).get(0).equals("莫泰168深圳罗湖火车站店"));
		view(main, R.id.price_sort_btn).performClick();
		waitFor("dearest first", () -> rows(main).get(0).equals("维也纳酒店上海陆家嘴店"));

		view(main, R.id.list_tab_btn).performClick();
		assertEquals(0, ((ViewFlipper) view(main, R.id.main_viewflipper)).getDisplayedChild());
		// The first child of the map container gets the touches.
		View mapView = ((ViewGroup) view(main, R.id.map)).getChildAt(0);
		// A long press 1350 px right of and 265 px below the centre (4.4 m a pixel at zoom 15): by Shenzhen station.
		float x = mapView.getWidth() / 2f + 1350, y = mapView.getHeight() / 2f + 265;
		// A down, idling 100 ms past the system's long-press timeout, then an up at the same point
		// makes a long press.
		mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		later(ViewConfiguration.getLongPressTimeout() + 100);
		mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		waitFor("hotels around the pressed point, nearest first", () -> hotels(main).get(0).equals("莫泰168深圳罗湖火车站店"));
		waitFor("pressed place", () -> text(main, R.id.main_address_text).equals("您所选位置:广东省深圳市罗湖区建设路1003号"));
		assertEquals("深圳", text(main, R.id.actionbar_sub_title));

		view(main, R.id.map_tab_btn).performClick();
		main(main).searchParams.pageSize = 4; // the seed holds 11 hotels: pages of 4
		view(main, R.id.distance_sort_btn).performClick();
		waitFor("first page", () -> rows(main).size() == 4);
		// Each time the last position of the full adapter, after the hotels, is tapped; each tap
		// loads one more page of 4, giving 8 and then 11 rows, and once all 11 are shown the list
		// has no footer.
		for (int size : new int[] { 8, 11 }) {
			touchUp(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list));
			waitFor("next page", () -> rows(main).size() == size);
		}
		assertEquals(0, list.getFooterViewsCount());
		// Paging keeps searching around the pressed point.
		assertEquals("您所选位置:广东省深圳市罗湖区建设路1003号", text(main, R.id.main_address_text));
	}

	@Test
	public void emptyAndFailedSearchesSaySo() {
		// No fix is set here; the query below carries its own city and point.
		MainActivity main = home();
		HotelQuery query = new HotelQuery();
		query.cityCode = "330100";
		query.cityName = "杭州市";
		query.geoPoint = "120.155070,30.274084";
		query.brandCode = "HT";
		// A brand code with no hotels in that city gives an empty reply, which shows a toast and
		// leaves no hotel markers.
		main(main).onOrderReady(query);
		waitFor("empty result", () -> "未找到相关酒店".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(hotels(main).isEmpty());

		// With the backend stopped, the next search fails and shows its message in a dialog.
		BackendServer.stop();
		view(main, R.id.price_sort_btn).performClick();
		waitFor("failure", () -> "网络不给力，请稍后重试".equals(dialogText()));
	}

	@Test
	public void bannerOpensItsPageAndStaysClosed() {
		MainActivity main = home();
		assertEquals(View.VISIBLE, view(main, R.id.recent_bar).getVisibility());
		assertEquals("新会员注册即送50酒店币", text(main, R.id.recent_text));
		// The banner opens BaseActivity with TYPE 8 and the banner text as TITLE.
		view(main, R.id.recent_text).performClick();
		Intent page = shadowOf(main).getNextStartedActivity();
		assertEquals(BaseActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(8, page.getIntExtra("TYPE", 0));
		assertEquals("http://www.example.com/promo/newmember.html", page.getStringExtra("URL"));
		assertEquals("新会员注册即送50酒店币", page.getStringExtra("TITLE"));
		// After closing, the banner stays hidden even on a newly started home screen, so the
		// choice outlives this activity.
		view(main, R.id.recent_close_btn).performClick();
		assertEquals(View.GONE, view(main, R.id.recent_bar).getVisibility());
		assertEquals(View.GONE, view(home(), R.id.recent_bar).getVisibility());
	}
}

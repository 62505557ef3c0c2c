/*
 * Robolectric tests of the right-hand query pane (city, dates, brand, keyword and search) and of
 * the home filter, each starting the app through openPane. openPane can simulate a network
 * location fix. It shows the home list, opens the right menu with an ACTION_UP, and sets the main,
 * home and pane fields the other helpers read. Dialog fragments are found by the tag "dialog"
 * after a short idle. recreated() rebuilds the activity through Robolectric's controller and picks
 * the fields up again. hotels() reads the home list's names sorted, so checks do not depend on
 * server order.
 */
package com.TalleZa.UI.Fragment;

import static com.TalleZa.AppDriver.home;
import static com.TalleZa.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import com.TalleZa.R;
import com.TalleZa.Common.AppUtils;
import com.TalleZa.Common.FavoritesPrefs;
import com.TalleZa.Common.FileCache;
import com.TalleZa.Common.MD5Digest;
import com.TalleZa.Common.MyApplication;
import com.TalleZa.UI.MainActivity;
import com.TalleZa.UI.Calendar.SelectDateFragment;
import com.TalleZa.entity.CityInfo;
import com.TalleZa.entity.HotelDetail;
import com.TalleZa.entity.UserSession;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The query pane (right menu) and the home filter, each from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class QueryPaneTest {
	/**
	 * openPane sets these three fields. recreated replaces main and home with those of the new
	 * activity.
	 */
	private MainActivity main;
	private MainFragment home;
	private QueryHotelFragment pane;

	@Before
	public void fresh() throws Exception {
		BackendServer.start(18080);
		UserSession.getInstance().logout();
		// The cached city file is deleted so no picked city carries over; the pane tests expect no
		// city at start. The file is named by the MD5 hex of CITY, the key read back at the end of
		// the city test.
		new File("/sdcard/talleza/" + new MD5Digest().computeHex("CITY")).delete();
		// The located-city row is kept for the process.
		Field located = CityFragment.class.getDeclaredField("currentCity");
		// currentCity is a static field, so it keeps its value from test to test unless it is
		// reset here.
		located.setAccessible(true);
		located.set(null, null);
	}

	/** Starts the app (with a fix at Shenzhen's civic centre when located), shows the list and opens the right menu. */
	private void openPane(boolean located) {
		// The provider is enabled and the fix simulated before home() starts the app, so the
		// location is already there when the app asks for it.
		if (located) {
			LocationManager lm = (LocationManager) MyApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
			Location fix = new Location(LocationManager.NETWORK_PROVIDER);
			fix.setLatitude(22.5431);
			fix.setLongitude(114.0579);
			fix.setTime(System.currentTimeMillis());
			shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
			shadowOf(lm).simulateLocation(fix);
		}
		main = home();
		for (Fragment f : main.getSupportFragmentManager().getFragments())
			if (f instanceof MainFragment)
				home = (MainFragment) f;
		view(home, R.id.map_tab_btn).performClick();
		if (located)
			waitFor("located search", () -> hotels().size() > 0);
		touch(view(home, R.id.actionbar_right_container));
		// Idling 100 ms lets the menu open before isMenuShowing is checked.
		idle(100);
		assertEquals(true, main.getMenuLayout().isMenuShowing());
		pane = (QueryHotelFragment) main.getSupportFragmentManager().findFragmentById(R.id.frameLayout2);
	}

	private static void idle(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static View view(Fragment f, int id) {
		return f.getView().findViewById(id);
	}

	private static String text(Fragment f, int id) {
		return ((TextView) view(f, id)).getText().toString();
	}

	@SuppressWarnings("unchecked")
	private <T> T dialog() {
		// The 10 ms idle lets the dialog's fragment transaction run. With no dialog this returns
		// null, which the filter test relies on.
		idle(10);
		return (T) main.getSupportFragmentManager().findFragmentByTag("dialog");
	}

	/** Clicks a view of the pane and returns the dialog it opens. */
	private <T> T open(int id) {
		view(pane, id).performClick();
		return dialog();
	}

	/** The action bars act on a touch's end. */
	private static void touch(View view) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	private static void clickRow(ListView list, int position) {
		ListAdapter a = list.getAdapter();
		// performItemClick is given a freshly built row view, so an item can be clicked without
		// laying the list out.
		list.performItemClick(a.getView(position, null, list), position, a.getItemId(position));
		idle(10);
	}

	private void pickCity(int row) {
		CityFragment cities = open(R.id._City);
		clickRow((ListView) view(cities, R.id.listView), row);
	}

	private List<String> hotels() {
		ListAdapter a = ((ListView) view(home, R.id.main_hotellist)).getAdapter();
		List<String> names = new ArrayList<String>();
		// The null adapter check makes this an empty list before loading. Items that are not
		// HotelDetail are skipped.
		for (int i = 0; a != null && i < a.getCount(); i++)
			if (a.getItem(i) instanceof HotelDetail)
				names.add(((HotelDetail) a.getItem(i)).hotelName);
		Collections.sort(names);
		return names;
	}

	private static String day(int fromToday) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, fromToday);
		return AppUtils.dateFormat.format(c.getTime());
	}

	@Test
	public void cityListHasTheLocatedCityAndAPickIsStoredAndShown() {
		openPane(true);
		CityFragment cities = open(R.id._City);
		ListView list = (ListView) view(cities, R.id.listView);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.text_city_name)).getText().toString());
		// The located city comes first, so Shenzhen appears twice.
		assertEquals(Arrays.asList("当前城市:深圳", "北京", "广州", "杭州", "上海", "深圳"), rows);
		ViewGroup bar = (ViewGroup) view(cities, R.id.indexBar);
		// Index bar child 2 selects position 3, the first city under its letter. Child 3 then
		// shows its letter in the overlay.
		bar.getChildAt(2).performClick();
		assertEquals("杭州", rows.get(list.getSelectedItemPosition())); // H lands on its first city
		bar.getChildAt(3).performClick();
		assertEquals("S", text(cities, R.id.letter));
		// The letter overlay hides after a delay; 1100 ms is enough time for it to go.
		idle(1100);
		assertEquals(View.GONE, view(cities, R.id.letter).getVisibility());
		clickRow(list, 2);
		assertEquals("广州", text(pane, R.id._City));
		// Picking row 2 shows the city in the pane and stores it in the city cache with code
		// 440100.
		assertEquals("440100", ((CityInfo) FileCache.readCache("CITY")).cityCode);
	}

	/**
	 * Each grid item is compared with the boxed day-start value, and the first match is clicked.
	 */
	private static boolean pickDay(GridView grid, long day) {
		for (int i = 0; i < grid.getAdapter().getCount(); i++)
			if (grid.getAdapter().getItem(i).equals(day))
				return grid.performItemClick(null, i, i);
		return false;
	}

	@Test
	public void nightsPopupSetsCheckOutAndANewCheckInKeepsTheNights() {
		openPane(false);
		view(pane, R.id._CheckOutDate).performClick();
		ListView nights = (ListView) pane.datePopup.findActionView();
		// The nights popup offers seven choices. Row 2 sets check-out to three days from today.
		assertEquals(7, nights.getAdapter().getCount());
		clickRow(nights, 2);
		assertEquals(day(3), text(pane, R.id._CheckOutDate).substring(0, 10));

		SelectDateFragment calendar = open(R.id._CheckInDate);
		GridView grid = (GridView) view(calendar, R.id.calendar_grid);
		Calendar in = Calendar.getInstance();
		in.add(Calendar.DATE, 2);
		// A check-in two days ahead can fall in the next month's page, so the calendar is moved
		// forward once if the day is not found.
		if (!pickDay(grid, AppUtils.getDayStart(in))) {
			view(calendar, R.id.calendar_next).performClick();
			pickDay(grid, AppUtils.getDayStart(in));
		}
		assertEquals(day(2), text(pane, R.id._CheckInDate).substring(0, 10));
		// Moving check-in to day 2 keeps the three nights, so check-out becomes day 5.
		assertEquals(day(5), text(pane, R.id._CheckOutDate).substring(0, 10));
	}

	@Test
	public void brandListIsRefreshedOnceADayAndAPickShowsInThePane() throws Exception {
		openPane(false);
		// The city refresh stores today's date; the brand dialog does the same for brands.
		waitFor("city refresh", () -> day(0).equals(FavoritesPrefs.getPref("LAST_GET_CITY_DATA", "")));
		BrandFragment brands = open(R.id._Brand);
		waitFor("brand refresh", () -> day(0).equals(FavoritesPrefs.getPref("LAST_BRAND_DATA", "")));
		assertEquals("20140301", FavoritesPrefs.getPref("BRAND_CACHE_VERSION", ""));
		assertEquals(5, ((ViewGroup) view(brands, R.id.brandContainer)).getChildCount());
		brands.closeFragment();

		// A stale version is planted. The brand date is already today, so reopening must not
		// refresh, and "old" stays.
		FavoritesPrefs.putPref("BRAND_CACHE_VERSION", "old");
		brands = open(R.id._Brand);
		// Ten rounds of 50 ms looper idle plus 50 ms real sleep give any background refresh time
		// to finish before the check.
		for (int i = 0; i < 10; i++, Thread.sleep(50))
			idle(50);
		assertEquals("old", FavoritesPrefs.getPref("BRAND_CACHE_VERSION", ""));
		clickRow((ListView) view(brands, R.id.brandList), 1);
		assertEquals("格林豪泰", text(pane, R.id._Brand));
	}

	@Test
	public void keywordFindsPlacesInTheLocatedCityAndClearEmptiesIt() {
		openPane(true);
		// Row 0 is the located city.
		pickCity(0);
		KeywordFragment keyword = open(R.id._Keyword);
		((TextView) view(keyword, R.id.keyword)).setText("站");
		idle(10);
		ListView results = (ListView) view(keyword, R.id.result_list);
		assertEquals(1, results.getAdapter().getCount());
		clickRow(results, 0);
		assertEquals("深圳站(罗湖区建设路1003号)", text(pane, R.id._Keyword));

		keyword = open(R.id._Keyword);
		((TextView) view(keyword, R.id.keyword)).setText("华强北");
		// The left action bar clears the text in both the dialog and the pane, and hides the clear
		// icon.
		touch(view(keyword, R.id.actionbar_left_container));
		assertEquals("", text(keyword, R.id.keyword) + text(pane, R.id._Keyword));
		assertEquals(View.GONE, view(keyword, R.id.imageClear).getVisibility());
	}

	@Test
	public void paneSearchNeedsACityThenBringsTheMatchingHotelsHome() {
		openPane(false);
		// With no city picked, both the keyword field and the search button refuse with a toast.
		view(pane, R.id._Keyword).performClick();
		assertEquals("请先选择城市", ShadowToast.getTextOfLatestToast());
		view(pane, R.id._SearchButton).performClick();
		assertEquals("请选择城市或位置", ShadowToast.getTextOfLatestToast());

		// Row 5 is the second Shenzhen row, the one after the located city.
		pickCity(5);
		KeywordFragment keyword = open(R.id._Keyword);
		((TextView) view(keyword, R.id.keyword)).setText("福田");
		view(keyword, R.id.ok_button).performClick();
		view(pane, R.id._SearchButton).performClick();
		waitFor("hotels", () -> hotels().equals(Arrays.asList("格林豪泰深圳华强北商务酒店", "维也纳酒店深圳会展中心店")));
		// Brand row 5 narrows the same search to one hotel. The menu then closes.
		clickRow((ListView) view((BrandFragment) open(R.id._Brand), R.id.brandList), 5);
		view(pane, R.id._SearchButton).performClick();
		waitFor("brand hotels", () -> hotels().equals(Arrays.asList("维也纳酒店深圳会展中心店")));
		idle(50);
		assertEquals(false, main.getMenuLayout().isMenuShowing());
	}

	/** Recreates the home screen as the system does after a rotation; the dialog shown comes back in the new one. */
	private <T> T recreated() throws Exception {
		// ShadowActivity keeps its ActivityController in a private field. Its recreate() rebuilds
		// the activity the way the system does on a rotation.
		Field controller = ShadowActivity.class.getDeclaredField("controller");
		controller.setAccessible(true);
		main = (MainActivity) ((ActivityController<?>) controller.get(shadowOf(main))).recreate().get();
		// In the new activity the home fragment sits in sideMenu.
		home = (MainFragment) main.getSupportFragmentManager().findFragmentById(R.id.sideMenu);
		return dialog();
	}

	@Test
	public void keywordAndFilterDialogsWorkAfterTheSystemRecreatesThem() throws Exception {
		openPane(false);
		pickCity(5);
		open(R.id._Keyword);
		KeywordFragment keyword = recreated();
		((TextView) view(keyword, R.id.keyword)).setText("福田");
		idle(10);
		view(keyword, R.id.ok_button).performClick();
		view(home, R.id.filter_btn).performClick();
		dialog();
		QueryFilterFragment filter = recreated();
		view(filter, R.id.done_button).performClick();
		// Done closes the filter, so no dialog is left under the tag.
		assertEquals(null, dialog());
	}

	@Test
	public void homeFilterNarrowsTheListByNamePriceAndBrand() {
		openPane(false);
		pickCity(5);
		view(pane, R.id._SearchButton).performClick();
		waitFor("city hotels", () -> hotels().size() == 4);
		view(home, R.id.filter_btn).performClick();
		QueryFilterFragment filter = dialog();
		filter.groupList.expandGroup(0);
		// With only group 0 expanded, its header is at flat position 0 and its children start at
		// 1, so 1 + 2 is its third child.
		filter.groupList.performItemClick(null, 1 + 2, 0); // 汉庭
		view(filter, R.id.done_button).performClick();
		waitFor("named hotels", () -> hotels().equals(Arrays.asList("汉庭酒店深圳南山科技园店")));

		view(home, R.id.filter_btn).performClick();
		filter = dialog();
		filter.groupList.expandGroup(0);
		filter.groupList.performItemClick(null, 1 + 0, 0); // 不限
		filter.groupList.expandGroup(2);
		filter.groupList.performItemClick(null, 3 + 3, 0);
		view(filter, R.id.done_button).performClick();
		waitFor("cheap hotels", () -> hotels().equals(Arrays.asList("格林豪泰深圳华强北商务酒店", "莫泰168深圳罗湖火车站店")));

		view(home, R.id.filter_btn).performClick();
		filter = dialog();
		// Clicking group 1's header view opens the brand dialog, which becomes the dialog that
		// dialog() finds next.
		filter.adapter.getGroupView(1, false, null, filter.groupList).performClick();
		clickRow((ListView) view((BrandFragment) dialog(), R.id.brandList), 1);
		view(filter, R.id.done_button).performClick();
		waitFor("cheap brand hotels", () -> hotels().equals(Arrays.asList("格林豪泰深圳华强北商务酒店")));
	}
}

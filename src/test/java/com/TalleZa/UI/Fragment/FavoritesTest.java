/*
 * Drives the favourites screen end to end under Robolectric: it logs in, seeds two hotel ids into
 * the favourites prefs, opens the member centre's order screen and picks its third menu entry to
 * reach the favourites fragment. It then checks the listed row, that booking opens the hotel
 * screen with that hotel, and that cancelling rows shrinks both the list and the stored list until
 * the empty tip shows. It also checks that the action bar's home button returns to the main
 * screen, and that a fresh screen opened with TYPE 3 shows the tip as well.
 */
package com.TalleZa.UI.Fragment;

import static com.TalleZa.AppDriver.home;
import static com.TalleZa.AppDriver.login;
import static com.TalleZa.AppDriver.next;
import static com.TalleZa.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import com.TalleZa.R;
import com.TalleZa.Common.FavoritesPrefs;
import com.TalleZa.UI.BaseActivity;
import com.TalleZa.UI.HotelActivity;
import com.TalleZa.UI.MainActivity;
import com.TalleZa.entity.HotelDetail;
import com.TalleZa.entity.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My favourites: the hotels the hotel detail saved in the prefs, listed, opened and removed. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

	/**
	 * Runs before each test: starts the backend on port 18080 and logs out, so no session carries
	 * over from another test.
	 */
	@Before
	public void fresh() {
		BackendServer.start(18080);
		UserSession.getInstance().logout();
	}

	@Test
	public void favouritesAreListedBookedAndRemovedUntilTheTipShows() throws Exception {
		MainActivity main = home();
		login("13800000000", "123456");
		// Empties the stored list first, so only the two ids added below are listed, whatever an
		// earlier test saved.
		FavoritesPrefs.putPref("favorite_list", "");
		FavoritesPrefs.addFavorite("1002");
		FavoritesPrefs.addFavorite("1005");
		((MemberCenterFragemnt) main.getSupportFragmentManager().findFragmentById(R.id.context_menu)).contentView
				.findViewById(R.id.member_order).performClick();
		BaseActivity screen = next(main, BaseActivity.class);
		ListView menu = (ListView) screen.findViewById(R.id.listView1);
		// Position 2 is the third menu entry; the row view, position and id are all passed, so the
		// list's item-click listener gets what a tap would give.
		menu.performItemClick(menu.getChildAt(2), 2, 2);
		// The fragment is found by its class name used as tag; the test waits until it is there
		// before reading its view.
		waitFor("my favourites", () -> screen.getSupportFragmentManager().findFragmentByTag(MyFavoriteFragment.class.getName()) != null);
		View favourites = ((MyFavoriteFragment) screen.getSupportFragmentManager().findFragmentByTag(MyFavoriteFragment.class.getName())).contentView;
		ListView list = (ListView) favourites.findViewById(R.id.listView1);
		waitFor("two hotels", () -> list.getAdapter() != null && list.getChildCount() == 2);
		// Row 1 is hotel 1005, the second id added, as the booking check below confirms.
		View row = list.getChildAt(1);
		assertEquals("锦江之星上海人民广场店 上海市黄浦区西藏中路268号", text(row, R.id.txtHotelName) + " " + text(row, R.id.txtAddress));
		assertEquals(R.drawable.ic_default_hotel_image_thumbnail,
				shadowOf(((ImageView) row.findViewById(R.id.imageLogo)).getDrawable()).getCreatedFromResId());

		row.findViewById(R.id.btnBooking).performClick();
		// getNextStartedActivity gives the intent the screen launched, without running the hotel
		// screen itself.
		Intent hotel = shadowOf(screen).getNextStartedActivity();
		assertEquals(HotelActivity.class.getName(), hotel.getComponent().getClassName());
		assertEquals("1005", ((HotelDetail) hotel.getSerializableExtra("HOTEL")).hotelId);
		// Cancelling row 0 (hotel 1002) leaves only "1005", in the list and in the prefs string
		// alike, and the tip stays hidden while a row remains.
		list.getChildAt(0).findViewById(R.id.btnCancel).performClick();
		waitFor("one left", () -> list.getChildCount() == 1);
		assertEquals("1005", FavoritesPrefs.getFavoriteList());
		assertEquals(View.GONE, favourites.findViewById(R.id.tips).getVisibility());
		// Removing the last row empties the string and shows the tip straight away, with no wait
		// needed.
		list.getChildAt(0).findViewById(R.id.btnCancel).performClick();
		assertEquals("", FavoritesPrefs.getFavoriteList());
		assertEquals(View.VISIBLE, favourites.findViewById(R.id.tips).getVisibility());

		// the action bar's right button, tapped where it shows, leads back to the home screen
		View right = favourites.findViewById(R.id.actionbar_right_container);
		assertEquals(R.drawable.ic_action_home,
				shadowOf(((ImageView) right.findViewById(R.id.action_right_icon)).getDrawable()).getCreatedFromResId());
		// The touch must be in the coordinates of the favourites view, which receives it, so the
		// container's window position minus the view's is used, plus 5 px to land inside; e.g.
		// container at (700, 40) and view at (0, 40) give (705, 5).
		int[] at = new int[2], origin = new int[2];
		right.getLocationInWindow(at);
		favourites.getLocationInWindow(origin);
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP })
			favourites.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] - origin[0] + 5, at[1] - origin[1] + 5, 0));
		assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());

		// A new screen built directly with TYPE 3, with the favourites now empty, shows the tip
		// from the start.
		BaseActivity again = Robolectric.buildActivity(BaseActivity.class, new Intent(main, BaseActivity.class).putExtra("TYPE", 3)).setup().get();
		assertEquals(View.VISIBLE, again.findViewById(R.id.tips).getVisibility());
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}

package com.TalleZa.Common;

import com.TalleZa.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

/**
 * The activity's sliding menus: the member centre on the left (container R.id.context_menu) and
 * the query pane on the right (container R.id.frameLayout2).
 */
public final class MenuLayout {
	private final SlidingFragmentActivity activity;
	private final SlidingMenu menu;

	MenuLayout(SlidingFragmentActivity activity) {
		this.activity = activity;
		// Fetched once; every method below acts on this same SlidingMenu.
		this.menu = activity.getSlidingMenu();
	}

	/** SlidingMenu.LEFT: a left menu, RIGHT: a right menu, LEFT_RIGHT: both. */
	public void setMenuMode(int mode) {
		menu.setMode(mode);
	}

	/**
	 * SlidingMenu.TOUCHMODE_MARGIN: a swipe from the edge opens a menu, TOUCHMODE_FULLSCREEN: a
	 * swipe anywhere, TOUCHMODE_NONE: no swipe.
	 */
	public void setTouchMode(int mode) {
		menu.setTouchModeAbove(mode);
	}

	public void initLeftMenu() {
		// The left menu is the activity's behind view, not a secondary menu.
		activity.setBehindContentView(R.layout.left_frame);
	}

	public void initRightMenu() {
		// Inflated without a parent, so the root's layout_ attributes are ignored and SlidingMenu
		// sizes the view.
		menu.setSecondaryMenu(activity.getLayoutInflater().inflate(R.layout.right_frame, null));
	}

	public boolean isMenuShowing() {
		return menu.isMenuShowing();
	}

	public void showContent(boolean animate) {
		menu.showContent(animate);
	}

	public void showMenu(boolean animate) {
		menu.showMenu(animate);
	}

	public void showSecondaryMenu(boolean animate) {
		menu.showSecondaryMenu(animate);
	}
}

// Stand-in for the SlidingMenu library's activity base over ActionBarSherlock: puts the content view and the menus in a SlidingMenu.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends SherlockFragmentActivity {
	private SlidingMenu slidingMenu;
	private boolean attached;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingMenu = new SlidingMenu(this);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Nothing checks that both views were set; the library throws here if setBehindContentView
		// or setContentView was skipped in onCreate.
		setContentView((View) null);
	}

	@Override
	public void setContentView(int layoutId) { setContentView(getLayoutInflater().inflate(layoutId, slidingMenu, false)); }

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) { setContentView(view); }

	@Override
	public void setContentView(View view) {
		if (view != null)
			slidingMenu.setContent(view);
		if (!attached) {
			attached = true;
			super.setContentView(slidingMenu);
		}
	}

	/** The primary (left) menu's view. */
	public void setBehindContentView(int layoutId) { slidingMenu.setMenu(getLayoutInflater().inflate(layoutId, slidingMenu, false)); }

	public SlidingMenu getSlidingMenu() { return slidingMenu; }
}

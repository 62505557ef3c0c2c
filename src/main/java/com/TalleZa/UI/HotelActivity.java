package com.TalleZa.UI;

import android.content.Intent;
import android.os.Bundle;

import com.TalleZa.R;
import com.TalleZa.Common.BaseFragment;
import com.TalleZa.Common.BaseFragmentActivity;
import com.TalleZa.UI.Fragment.HotelDetailFragment;
import com.TalleZa.entity.HotelDetail;
import com.TalleZa.entity.HotelQuery;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class HotelActivity extends BaseFragmentActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.init();
		setContentView(R.layout.common_fragmentactivity);
		getMenuLayout().setMenuMode(SlidingMenu.RIGHT);
		getMenuLayout().setTouchMode(SlidingMenu.TOUCHMODE_NONE);
		Intent intent = getIntent();
		HotelDetail hotel = (HotelDetail) intent.getSerializableExtra("HOTEL");
		HotelQuery query = (HotelQuery) intent.getSerializableExtra("DATA");
		BaseFragment fragment;
		// On a fresh start the fragment is built from the HOTEL and DATA extras; after recreation
		// the one restored in the root container is reused.
		if (savedInstanceState == null) {
			fragment = HotelDetailFragment.newInstance(hotel, query);
		} else {
			fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.sideMenu);
		}
		showRootFragment(fragment);
	}
}

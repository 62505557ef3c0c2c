/*
 * Shows a city picker list headed by a shared located-city entry, with a letter index bar that
 * jumps to each group, and passes the tapped city to the open QueryHotelFragment before closing.
 * onCreateView builds the list and the index from CityListCache. It then either fills the located
 * entry from the application's stored location or registers itself with MainFragment to receive
 * one later. onReceiveLocation matches the located city name against the cached cities and
 * refreshes the adapter. Index taps use letterPositions, whose indices count cached cities only,
 * so they are shifted by one for the leading entry.
 */
package com.TalleZa.UI.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.TalleZa.R;
import com.TalleZa.Common.ActionBar;
import com.TalleZa.Common.BaseDialogFragment;
import com.TalleZa.Common.MyApplication;
import com.TalleZa.entity.CityInfo;
import com.TalleZa.entity.CityListCache;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityFragment extends BaseDialogFragment
		implements View.OnClickListener, AdapterView.OnItemClickListener, BDLocationListener {
	/**
	 * Maps each group label to the index of its first city in CityListCache.getCities(), not
	 * counting the located entry at list row 0.
	 */
	private HashMap letterPositions = new HashMap();
	/**
	 * Group labels in first-seen order; one index-bar button is made per entry.
	 */
	private List letters = new ArrayList();
	private Handler handler;
	private HidePanelRunnable hidePanelRunnable;
	private ListView listView;
	private TextView indexBarSelectedView;
	private LinearLayout indexBar;
	TextView letterView;
	private CityAdapter cityAdapter;
	CityAdapter alternateAdapter;
	// Entry for the located city, shared by all instances
	private static CityInfo currentCity;

	public CityFragment() {
		this.hidePanelRunnable = new HidePanelRunnable(this, (byte) 0);
		this.handler = new Handler();
	}

	@Override
	public void onClick(View view) {
		String obj = view.getTag().toString();
		int intValue = ((Integer) this.letterPositions.get(obj)).intValue();
		// Row 0 holds the located city, so the cached-city index is shifted by one; with groups A,
		// A, B, tapping B selects row 3.
		this.listView.setSelection(intValue + 1);
		this.letterView.setText(obj);
		this.letterView.setVisibility(0);
		this.indexBarSelectedView.setText(obj);
		// Removing the pending runnable before reposting restarts the 1000 ms delay on every tap,
		// so quick taps keep the panel up.
		this.handler.removeCallbacks(this.hidePanelRunnable);
		this.handler.postDelayed(this.hidePanelRunnable, 1000);
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		View inflate = layoutInflater.inflate(2130903072, viewGroup, false);
		this.contentView = inflate;
		ActionBar actionBar = (ActionBar) this.contentView.findViewById(R.id.actionBar);
		actionBar.setDialogFragment(this);
		this.listView = (ListView) this.contentView.findViewById(R.id.listView);
		this.letterView = (TextView) this.contentView.findViewById(R.id.letter);
		this.indexBarSelectedView = (TextView) this.contentView.findViewById(R.id.indexBarSelected);
		this.indexBarSelectedView.setVisibility(8);
		this.indexBar = (LinearLayout) this.contentView.findViewById(R.id.indexBar);
		this.listView.setOnItemClickListener(this);
		// currentCity is static, so the placeholder and the location lookup happen only for the
		// first instance; later instances reuse the filled entry.
		if (currentCity == null) {
			currentCity = new CityInfo();
			currentCity.setDisplayName("正在定位城市");
			currentCity.cityGroup = "当前";
			// With no stored location, the first MainFragment found gets this fragment as its
			// location listener; if none is open, the entry keeps its placeholder text.
			if (MyApplication.getInstance().location == null) {
				List<Fragment> fragments = this.activity.fragmentManager.getFragments();
				int size = fragments.size();
				for (int i = 0; i < size; i = i + 1) {
					Fragment fragment = (Fragment) fragments.get(i);
					if (fragment instanceof MainFragment) {
						((MainFragment) fragment).setLocationListener(this);
						break;
					}
				}
			} else {
				onReceiveLocation(MyApplication.getInstance().location);
			}
		}
		List arrayList = new ArrayList();
		arrayList.add(currentCity);
		arrayList.addAll(CityListCache.getCities());
		String str = "";
		List<CityInfo> cities = CityListCache.getCities();
		int i2 = 0;
		this.letters.clear();
		// Each change of cityGroup from the previous city starts a new index entry; a null group
		// is stored as the empty label.
		for (CityInfo cityInfo : cities) {
			if (!str.equals(cityInfo.cityGroup)) {
				str = cityInfo.cityGroup;
				if (str == null) {
					str = "";
				}
				this.letterPositions.put(str, Integer.valueOf(i2));
				this.letters.add(str);
			}
			i2++;
		}
		this.cityAdapter = new CityAdapter(this, arrayList);
		this.listView.setAdapter(this.cityAdapter);
		this.indexBar.removeAllViews();
		this.indexBar.measure(0, 0);
		// Pads the index bar by 5% of its unconstrained measured height at top and bottom, e.g.
		// 400 px gives 20 px each.
		int measuredHeight = (int) (((double) this.indexBar.getMeasuredHeight()) * 0.05d);
		this.indexBar.setPadding(0, measuredHeight, 0, measuredHeight);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
		layoutParams.weight = 1.0f;
		if (this.letters != null) {
			for (String str2 : (List<String>) this.letters) {
				Button button = (Button) LayoutInflater.from(this.activity).inflate(2130903076, null);
				button.setText(str2);
				button.setOnClickListener(this);
				button.setTag(str2);
				this.indexBar.addView(button, layoutParams);
			}
		}
		return this.contentView;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int i, long j) {
		CityInfo city;
		// The position is resolved against whichever adapter the clicked list holds.
		if (adapterView.getAdapter() == this.cityAdapter) {
			city = this.cityAdapter.getCity(i);
		} else {
			city = this.alternateAdapter.getCity(i);
		}
		List<Fragment> fragments = this.activity.fragmentManager.getFragments();
		int size = fragments.size();
		// Only the first QueryHotelFragment receives the city; the picker closes even when none is
		// found.
		for (int i2 = 0; i2 < size; i2 = i2 + 1) {
			Fragment fragment = (Fragment) fragments.get(i2);
			if (fragment instanceof QueryHotelFragment) {
				((QueryHotelFragment) fragment).setCity(city);
				break;
			}
		}
		closeFragment();
	}

	@Override
	public void onReceiveLocation(BDLocation bDLocation) {
		int i = 0;
		// Nothing happens without a location or a loaded cache. The first cached city whose name
		// is a substring of the located city name fills the shared entry; an exception on any
		// entry skips it.
		if (bDLocation != null && CityListCache.getCities() != null) {
			String city = bDLocation.getCity();
			List<CityInfo> cities = CityListCache.getCities();
			int size = cities.size();
			while (i < size) {
				try {
					CityInfo cityInfo = (CityInfo) cities.get(i);
					if (city.indexOf(cityInfo.getCityName()) >= 0) {
						currentCity.cityCode = cityInfo.cityCode;
						currentCity.geo = cityInfo.geo;
						currentCity.zoneCode = cityInfo.zoneCode;
						currentCity.setDisplayName("当前城市:" + cityInfo.getCityName());
						currentCity.setCityName(cityInfo.getCityName());
						break;
					}
				} catch (Exception e) {
				}
				i++;
			}
			// The adapter does not exist yet when this runs from onCreateView, so the refresh is
			// guarded.
			if (this.cityAdapter != null) {
				this.cityAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onReceivePoi(BDLocation bDLocation) {
	}
}

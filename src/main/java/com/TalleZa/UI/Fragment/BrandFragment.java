/*
 * Shows a dialog listing hotel brands, with a column of group buttons that jump the list to each
 * group. onCreateView builds the list from BrandListCache at once and starts a low-priority
 * background thread. When a brand reply arrives in onResult, it is saved and parsed into the
 * cache, and loadBrands is posted to the main thread to rebuild the views. Tapping a group button
 * scrolls the list and briefly shows the group name. Tapping a brand hands it to the listener and
 * closes the dialog.
 */
package com.TalleZa.UI.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import com.TalleZa.R;
import com.TalleZa.Common.ActionBar;
import com.TalleZa.Common.ApiClient;
import com.TalleZa.Common.AppUtils;
import com.TalleZa.Common.BaseDialogFragment;
import com.TalleZa.Common.FavoritesPrefs;
import com.TalleZa.entity.BrandInfo;
import com.TalleZa.entity.BrandListCache;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class BrandFragment extends BaseDialogFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private ListView listView;
	TextView selectedText;
	private BrandListAdapter adapter;
	BrandListAdapter searchAdapter;
	private TextView hintText;
	private LinearLayout brandContainer;

	/**
	 * Main-thread handler, used both to rebuild the views after a reply and to hide the overlay.
	 */
	private Handler handler = new Handler();
	private HideLoadingTask hideRunnable = new HideLoadingTask();
	/**
	 * Maps each group name to the list position of its first brand. loadBrands fills it and
	 * onClick reads it.
	 */
	private HashMap indexMap = new HashMap();
	private List brandNames = new ArrayList();
	private OnBrandSelectedListener listener;

	public BrandFragment() {
	}

	public static BrandFragment newInstance(OnBrandSelectedListener listener) {
		BrandFragment fragment = new BrandFragment();
		fragment.listener = listener;
		return fragment;
	}

	/**
	 * Walks the cached brands in order and starts a new group whenever a brand's group differs
	 * from the previous one, so each group's brands must be adjacent. For example, groups A, A, B
	 * give A at 0 and B at 2. A null group is recorded under the empty name.
	 */
	private void loadBrands() {
		List brands;
		String group = "";
		int index = 0;
		BrandInfo brand;
		String gp;
		Iterator i;
		LayoutParams params;
		Button button;

		brands = BrandListCache.getBrands();
		// Run again after a refresh: the groups are counted afresh.
		brandNames.clear();

		i = brands.iterator();

		while (i.hasNext()) {
			brand = (BrandInfo) i.next();
			if (!group.equals(brand.getBrandGroup())) {
				group = brand.getBrandGroup();
				if (group == null)
					group = "";
				indexMap.put(group, index);
				brandNames.add(group);
			}
			index++;
		}
		adapter = new BrandListAdapter(this, BrandListCache.getBrands());
		listView.setAdapter(adapter);

		// The buttons are rebuilt from scratch. Measuring with a zero spec (unspecified) gives the
		// container's natural height, and 5% of it becomes the top and bottom padding: 400 px
		// gives 20.
		brandContainer.removeAllViews();
		brandContainer.measure(0, 0);
		int d = brandContainer.getMeasuredHeight();
		d = (int) (d * 0.05);

		brandContainer.setPadding(0, d, 0, d);
		// Equal weights split the container's height evenly among the group buttons.
		params = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		params.weight = 1;

		i = brandNames.iterator();

		while (i.hasNext()) {
			gp = (String) i.next();
			button = (Button) LayoutInflater.from(this.activity).inflate(
					R.layout.list_item_brand, null);
			button.setText(gp);
			button.setOnClickListener(this);
			// The tag carries the group name that onClick looks up in indexMap.
			button.setTag(gp);
			brandContainer.addView(button, params);
		}
	}

	@Override
	public final void onResult(Object result, int apiCode) {
		FavoritesPrefs provider;

		// Only a reply with this code is handled, and only when saveBrands reports success. The
		// time of the update is then recorded under LAST_BRAND_DATA.
		if (apiCode == ApiClient.apiCode17) {
			if (BrandListCache.saveBrands((JSONObject) result)) {
				provider = new FavoritesPrefs(this.getActivity());
				provider.putPref("LAST_BRAND_DATA",
						AppUtils.dateFormat.format(Calendar.getInstance()
								.getTime()));
				BrandListCache.parseBrands((JSONObject) result);
				// The reply comes on the request's thread; the views are rebuilt on the main thread.
				handler.post(new Runnable() {
					@Override
					public void run() {
						loadBrands();
					}
				});
			}
		}
		super.onResult(result, apiCode);
	}

	@Override
	public void onClick(View view) {
		// The tag must be a key of indexMap, which loadBrands ensures for every button it creates.
		String title = view.getTag().toString();
		int index = (Integer) this.indexMap.get(title);
		listView.setSelection(index);
		selectedText.setText(title);
		selectedText.setVisibility(View.VISIBLE);
		hintText.setText(title);
		// Removing the pending hide first means repeated taps keep the name shown until 1 second
		// after the last tap.
		handler.removeCallbacks(hideRunnable);
		handler.postDelayed(hideRunnable, 1000);
	}

	private class HideLoadingTask implements Runnable {
		@Override
		public void run() {
			selectedText.setVisibility(View.GONE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view;

		view = inflater.inflate(R.layout.fragment_brands, container, false);

		ActionBar actionBar = (ActionBar) view.findViewById(R.id.actionBar);
		actionBar.setDialogFragment(this);
		actionBar.setTitle("选择酒店品牌");
		listView = (ListView) view.findViewById(R.id.brandList);
		selectedText = (TextView) view.findViewById(R.id.selectedTextView);
		hintText = (TextView) view.findViewById(R.id.hintButton);
		hintText.setVisibility(View.GONE);
		brandContainer = (LinearLayout) view.findViewById(R.id.brandContainer);
		listView.setOnItemClickListener(this);
		loadBrands();
		// Started after the first loadBrands, so the cached brands appear at once, before any
		// background work finishes.
		Thread t = new Thread(new BrandDataLoadTask(this));
		t.setPriority(Thread.MIN_PRIORITY);
		t.start();
		this.contentView = view;

		return view;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		BrandInfo brand;

		// Picks the adapter the clicked list is showing, so the position maps to the right brand
		// list.
		brand = parent.getAdapter() == this.adapter ? adapter
				.getBrand(position) : searchAdapter.getBrand(position);
		if (listener != null)
			listener.onBrandSelected(brand);
		// The dialog closes whether or not a listener is set.
		this.closeFragment();
	}

}

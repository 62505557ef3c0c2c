/*
 * Lets the user type a place keyword, searches AMap points of interest while the text changes, and
 * returns the chosen place as an ItemInfo. Every text change runs doSearchQuery, which builds a
 * new query limited to the city's zone code and starts an asynchronous search. onPoiSearched drops
 * replies to older queries, filters the rest to the city and fills the result list. Tapping a
 * result, or confirming the typed text, builds an ItemInfo and passes it to selectItem, which
 * delivers it and closes the dialog.
 */
package com.TalleZa.UI.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.TalleZa.R;
import com.TalleZa.Common.ActionBar;
import com.TalleZa.Common.BaseDialogFragment;
import com.TalleZa.Common.DialogUtil;
import com.TalleZa.entity.CityInfo;
import com.TalleZa.entity.ItemInfo;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.PoiSearch.OnPoiSearchListener;

import java.util.ArrayList;
import java.util.List;

public class KeywordFragment extends BaseDialogFragment implements
		OnClickListener, OnItemClickListener, OnPoiSearchListener {

	AutoCompleteTextView keywordInput;
	private Button confirmButton;
	ImageButton clearButton;
	PoiItemAdapter adapter = null;

	private View resultPanel;
	/**
	 * Keeps the latest accepted search reply.
	 */
	private PoiResult poiResult;
	private ListView resultList;
	PoiSearch poiSearch;

	// PoiSearch
	String keyword;
	private LatLng startLatLng;
	private LatLng endLatLng;
	/**
	 * The most recent query; onPoiSearched compares each reply against it, so replies to earlier
	 * keystrokes are ignored.
	 */
	PoiSearch.Query poiQuery;
	/**
	 * When null, the search is not limited to a city, results are not filtered, and the chosen
	 * item gets no city code.
	 */
	CityInfo city = null;
	/**
	 * Kept only in a field, not in the arguments, so after the framework recreates the dialog it
	 * is null and selectItem falls back to searching the open fragments.
	 */
	CityAreaListener callback;

	public static KeywordFragment newInstance(CityInfo city,
			CityAreaListener callback) {
		KeywordFragment f = new KeywordFragment();
		f.callback = callback;
		Bundle args = new Bundle();
		args.putSerializable("city", city);
		args.putSerializable("area", null);
		f.setArguments(args);
		return f;
	}

	// Without a callback the selection goes to the first open QueryHotelFragment
	void selectItem(ItemInfo item) {
		// If no QueryHotelFragment is open, the item is dropped and the dialog still closes.
		if (callback == null) {
			for (Fragment fragment : activity.fragmentManager.getFragments()) {
				if (fragment instanceof QueryHotelFragment) {
					QueryHotelFragment hotelFragment = (QueryHotelFragment) fragment;
					hotelFragment.setCityArea(item);
					closeFragment();
					return;
				}
			}
		} else
			callback.onCityAreaSelected(item);
		closeFragment();
	}

	OnItemClickListener itemClickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The code is the title, followed by the snippet in parentheses when there is one; for
			// example, the title "Station" with the snippet "North Exit" becomes "Station(North
			// Exit)". The description is "longitude,latitude", with longitude first.
			PoiItem poiItem = (PoiItem) adapter.getItem(position);
			ItemInfo item = new ItemInfo();

			if (TextUtils.isEmpty(poiItem.getSnippet()))
				item.code = poiItem.getTitle();
			else
				item.code = poiItem.getTitle() + "(" + poiItem.getSnippet()
						+ ")";
			
			item.imageUrl=item.code;
			item.description = poiItem.getLatLonPoint().getLongitude() + ","
					+ poiItem.getLatLonPoint().getLatitude();
			if (city != null) {
				item.name = city.cityCode;
			}
			selectItem(item);
		}
	};

	@Override
	public void onPoiItemDetailSearched(PoiItemDetail detail, int resultCode) {
	}

	@Override
	public void onPoiSearched(PoiResult result, int resultCode) {
		// A result code of 0 is treated as success; any other code shows a network-error toast.
		if (resultCode == 0) {
			List<PoiItem> poiItems = new ArrayList<PoiItem>(); // 结果列表
			if (result != null && result.getQuery() != null) {
				// Every keystroke starts a new search, so only the reply whose query equals the
				// latest poiQuery is used.
				if (result.getQuery().equals(poiQuery)) {
					poiResult = result;
					poiItems = poiResult.getPois(); // 取得第一页的poiitem数据
					List<SuggestionCity> suggestionCities = poiResult
							.getSearchSuggestionCitys(); // 当搜索不到poiitem数据时，会有搜索关键字附近的城市

					if (city != null) {
						List<PoiItem> items = new ArrayList<PoiItem>();
						for (PoiItem poiItem : poiItems) {
							// Keeps only the results whose city code equals the selected city's
							// zone code.
							if (city.zoneCode.equals(poiItem.getCityCode())) {
								items.add(poiItem);
							}
						}
						poiItems = items;
					}

					// Matches are always shown. With no matches, an empty list is shown only when
					// the service offers no suggested cities; otherwise the panel is left as it
					// was.
					if (poiItems.size() > 0) {
						adapter = new PoiItemAdapter(this, poiItems);
						resultList.setAdapter(adapter);
						resultList.setOnItemClickListener(itemClickListener);
						resultPanel.setVisibility(View.VISIBLE);
					} else if (suggestionCities == null
							|| suggestionCities.size() <= 0) {
						adapter = new PoiItemAdapter(this, poiItems);
						resultList.setAdapter(adapter);
						resultList.setOnItemClickListener(itemClickListener);
						resultPanel.setVisibility(View.VISIBLE);
					}
				}
			} else {
				// A reply without a result or query shows an empty list.
				adapter = new PoiItemAdapter(this, poiItems);
				resultList.setAdapter(adapter);
				resultList.setOnItemClickListener(itemClickListener);
				resultPanel.setVisibility(View.VISIBLE);
			}

		} else {
			DialogUtil.showToast(activity, "网络错误");
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.dialog_keyword, container,
				false);

		ActionBar actionBar = (ActionBar) contentView
				.findViewById(R.id.action_bar);
		actionBar.setDialogFragment(this);
		actionBar.setLeftClickListener(new ClearClickListener(this));

		confirmButton = (Button) contentView.findViewById(R.id.ok_button);
		confirmButton.setOnClickListener(this);
		keywordInput = (AutoCompleteTextView) contentView
				.findViewById(R.id.keyword);
		keywordInput.setOnClickListener(this);
		keywordInput.clearFocus();
		keywordInput.addTextChangedListener(textWatcher);
		keywordInput.setImeOptions(EditorInfo.IME_ACTION_DONE);

		resultList = (ListView) contentView.findViewById(R.id.result_list);
		resultPanel = contentView.findViewById(R.id.result_panel);

		clearButton = (ImageButton) contentView.findViewById(R.id.imageClear);
		clearButton.setOnClickListener(this);

		keywordInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		keywordInput
				.setOnEditorActionListener(new OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// The keyboard's Done action behaves like the confirm button.
						if (actionId == EditorInfo.IME_ACTION_DONE) {
							onClick(confirmButton);
							return true;
						}
						return false;
					}
				});

		if (savedInstanceState == null) {
			Bundle args = getArguments();
			if (args.containsKey("city") && args.get("city") != null)
				city = (CityInfo) args.get("city");
			if (args.containsKey("START") && args.get("START") != null) {
				startLatLng = args.getParcelable("START");
				endLatLng = args.getParcelable("END");
			}
			onClick(clearButton);
		}
		return contentView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok_button: {
			ItemInfo selItem = null;
			if (!TextUtils.isEmpty(keywordInput.getText())) {
				if (adapter != null && adapter.getCount() > 0) {
					for (int i = 0; i < adapter.getCount(); i++) {
						PoiItem item = adapter.getPoiItem(i);
						if (item.getTitle().equals(keyword)) {
							selItem = new ItemInfo();
							if (TextUtils.isEmpty(item.getSnippet()))
								selItem.code = item.getTitle();
							else
								selItem.code = item.getTitle() + "("
										+ item.getSnippet() + ")";
							selItem.imageUrl=selItem.code;
							selItem.description = item.getLatLonPoint()
									.getLongitude()
									+ ","
									+ item.getLatLonPoint().getLatitude();
							break;
						}
					}
				}

				if (selItem == null) {
					selItem = new ItemInfo();
					selItem.code = keywordInput.getText().toString().trim();
					selItem.imageUrl=selItem.code;
				}
			} else {
				selItem = new ItemInfo();
				selItem.code = keywordInput.getText().toString().trim();
				selItem.imageUrl=selItem.code;
			}

			if (city != null && selItem != null) {
				selItem.name = city.cityCode;
			}

			selectItem(selItem);
			break;
		}
		case R.id.imageClear: {
			clear();
			break;
		}
		}
	}

	/**
	 * Setting the text to null triggers the text watcher, which runs doSearchQuery and hides the
	 * clear button.
	 */
	final void clear() {
			keywordInput.setText(null);
			keywordInput.clearFocus();
	}

	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			doSearchQuery();
		}
	};

	/**
	 * An empty keyword hides the clear button and starts no search, which leaves the previous
	 * results on screen.
	 */
	void doSearchQuery() {
		keyword = keywordInput.getText().toString().trim();
		if (TextUtils.isEmpty(keyword))
			clearButton.setVisibility(View.GONE);
		else
			clearButton.setVisibility(View.VISIBLE);
		if (!TextUtils.isEmpty(keyword)) {
			// The empty category does not limit the type of place, and an empty city string is
			// passed when no city is set.
			poiQuery = new PoiSearch.Query(keyword, "", city != null ? city.zoneCode : "");
			poiQuery.setPageSize(20);// 设置每页最多返回多少条poiitem
			poiQuery.setPageNum(0);// 设置查询页码

			poiSearch = new PoiSearch(activity, poiQuery);
			poiSearch.setOnPoiSearchListener(this);
			poiSearch.searchPOIAsyn();// 异步搜索
		}
	}

	/**
	 * Shows each place as a two-line row with its title and snippet, and reuses recycled rows
	 * through a ViewHolder kept in the view tag.
	 */
	public static class PoiItemAdapter extends ArrayAdapter<PoiItem> {

		private LayoutInflater mInflater;

		public PoiItemAdapter(KeywordFragment activity, List<PoiItem> objects) {
			super(activity.activity, 0, objects);
			this.mInflater = activity.activity.getLayoutInflater(); // 得到系统默认布局引擎
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			View view;
			if (convertView == null) {
				view = this.mInflater.inflate(
						android.R.layout.simple_list_item_2, parent, false);
				holder = new ViewHolder();

				holder.title = (TextView) view.findViewById(android.R.id.text1);
				holder.address = (TextView) view
						.findViewById(android.R.id.text2);

				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}
			PoiItem item = getItem(position);
			holder.title.setText(item.getTitle());
			holder.address.setText(item.getSnippet());
			return view;
		}

		public PoiItem getPoiItem(int i) {
			return super.getItem(i);
		}

		static class ViewHolder {
			TextView title;
			TextView address;
		}
	}
}

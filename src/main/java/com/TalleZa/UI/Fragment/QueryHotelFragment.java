/*
 * Hotel search form. It keeps the current HotelQuery plus the chosen city, city area and brand,
 * filling them from dialogs opened on click and from the listener callbacks this class implements.
 * On search it copies them into the query and hands the query to the OrderDataListener. State
 * survives recreation through the saved-instance bundle, and the chosen city is also serialized to
 * external storage so a fresh start can read it back. onCreateView must run before the setters,
 * since they write to the views it finds.
 */
package com.TalleZa.UI.Fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.TalleZa.R;
import com.TalleZa.Common.AppUtils;
import com.TalleZa.Common.AreaPopup;
import com.TalleZa.Common.BaseFragment;
import com.TalleZa.Common.DialogUtil;
import com.TalleZa.Common.FileCache;
import com.TalleZa.Common.MD5Digest;
import com.TalleZa.UI.Calendar.DateSelectListener;
import com.TalleZa.UI.Calendar.SelectDateFragment;
import com.TalleZa.entity.BrandInfo;
import com.TalleZa.entity.CityInfo;
import com.TalleZa.entity.HotelQuery;
import com.TalleZa.entity.ItemInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class QueryHotelFragment extends BaseFragment implements View.OnClickListener, DateSelectListener, CityAreaListener, OnBrandSelectedListener {
	TextView cityView;
	private TextView checkInView;
	TextView checkOutView;
	TextView keywordView;
	TextView brandView;
	private Button searchButton;
	
	HotelQuery query;
	CityInfo city;
	/**
	 * Area picked in KeywordFragment: code is its label, imageUrl its area name, and description
	 * its "lng,lat".
	 */
	ItemInfo cityArea;
	BrandInfo brand;
	/**
	 * Receives the message 0 sent at the end of onCreateView.
	 */
	Handler initHandler = new QueryHotelHandler(this);
	/**
	 * Run on a new thread by every setQuery call.
	 */
	private Runnable initTask = new LocateHotelTask(this);
	private OrderDataListener searchListener;
	/**
	 * Night count kept from the last date pick, used to place check-out.
	 */
	int dayOffset;
	private ListView dateList;
	DateListAdapter dateAdapter;
	AreaPopup datePopup;
	
	public final void setSearchListener(OrderDataListener listener) {
		this.searchListener = listener;
	}
	
	@Override
	public final void onBrandSelected(BrandInfo info) {
		this.brand = info;
		if (brand != null && !TextUtils.isEmpty(brand.brandCode)) {
			brandView.setText(info.name);
		} else
			brandView.setText(null);
	}
	
	public final void setCity(CityInfo info) {
		if (info != null) {
			// An area belongs to one city, so switching to a different city code clears it; null
			// info is ignored entirely.
			if (city != null && !city.cityCode.equals(info.cityCode)) {
				setCityArea(null);
			}
			this.city = info;
			CityInfo cachedCity = city;
			if (cachedCity != null) {
				// Cache the selected city on external storage.
				File file = new File("/sdcard/talleza/" + new MD5Digest().computeHex("CITY"));
				if (!file.getParentFile().exists()) {
					file.getParentFile().mkdirs();
				}
				// An older cache file is deleted first so the new object replaces it; write errors
				// are swallowed and the city view is still updated.
				if (file.exists()) {
					file.delete();
				}
				try {
					file.createNewFile();
					FileOutputStream fileStream = new FileOutputStream(file);
					ObjectOutputStream objectStream = new ObjectOutputStream(fileStream);
					objectStream.writeObject(cachedCity);
					objectStream.close();
					fileStream.close();
				} catch (Exception e) {
				}
			}
			cityView.setText(city.getCityName());
		}
	}

	@Override
	public final void onCityAreaSelected(ItemInfo info) {
		setCityArea(info);
	}
	
	/**
	 * To init query inputs.
	 */
	
	public final void setQuery(HotelQuery hotelQuery)
	{
		// Each call stores the query and starts another background thread for LocateHotelTask.
		this.query = hotelQuery;
		Thread task = new Thread(initTask);
		task.start();
	}
	/**
	 *  Dates handle.
	 */
	@Override
	public final void onDateSelected(Date date) {
		// The night count is read before check-in changes, so the stay keeps its length: in on the
		// 10th and out on the 12th gives 2, and picking the 20th moves check-out to the 22nd.
		int nights = (int) query.nightCount();
		query.checkInDate = AppUtils.dateFormat.format(date);
		dayOffset = nights;
		Calendar checkOutCal = Calendar.getInstance();
		try {
			// If parsing fails, the calendar keeps the current time, so check-out becomes today
			// plus the night count.
			checkOutCal.setTime(AppUtils.dateFormat.parse(query.checkInDate));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		checkOutCal.add(Calendar.DATE, dayOffset);
		query.checkOutDate = AppUtils.dateFormat.format(checkOutCal.getTime());
		checkInView.setText(query.checkInDate + " " + HotelQuery.getWeekday(query.checkInDate));
		checkOutView.setText(query.checkOutDate + " " + query.getCheckOutWeekday());
	}
	
	public final void setCityArea(ItemInfo info) {
		this.cityArea = info;
		if (cityArea != null) {
			// The area's code is its display label; null shows empty text.
			keywordView.setText(cityArea.code);
		} else
			keywordView.setText("");
	}

	@Override
	public void onClick(View view) {
		// Each branch handles one view and returns, so only one action runs per click.
		if(view == cityView){
			new CityFragment().show(getFragmentManager(),"dialog");
			return;
		}
		if(view == checkInView){
			SelectDateFragment dateDialogFragment = SelectDateFragment.newInstance(query.checkInDate, query.checkOutDate, this);
			dateDialogFragment.show(getFragmentManager(), "dialog");
			return;
		}
		if(view == checkOutView){
			// The popup, its list and adapter are built once and reused; each show refreshes the
			// dates from the current check-in.
			if (datePopup == null) {
				datePopup = new AreaPopup(getActivity());
				dateList = (ListView) datePopup.findActionView();
				dateList.setOnItemClickListener(new DateItemClickListener(this));
				dateAdapter = new DateListAdapter(this, (byte) 0);
				dateList.setAdapter(dateAdapter);
			}
			try {
				dateList.setSelection(dateAdapter.updateDates(AppUtils.dateFormat.parse(query.checkInDate)));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			datePopup.showAtLocation(contentView, Gravity.CENTER, 0, 0);
			return;
		}
		if(view == brandView){
			BrandFragment.newInstance(this).show(getFragmentManager(), "dialog");
			return;
		}
		if(view == keywordView){
			// KeywordFragment needs the city, so without one only a toast is shown.
			if (city == null) {
				DialogUtil.showToast(getActivity(), R.string.msg_nocitysel);
			} else
				KeywordFragment.newInstance(city, this).show(getFragmentManager(), "dialog");
			return;
		}
		if(view == searchButton) {
			// Either a city or an area is enough to search.
			if (city == null && cityArea == null) {
				DialogUtil.showToast(getActivity(), R.string.msg_nolocationsel);
				return;
			}
			// The posted ReloadTask runs on this thread's looper no sooner than 50 ms later, so it
			// sees the query fields set below.
			new Handler().postDelayed(new ReloadTask(this), 50);
			if (city != null) {
				query.cityCode = city.cityCode;
				query.cityName = city.getCityName();
				query.geoPoint = city.geo;
			}
			// Without an area, the location, area name and brand name are cleared so values from
			// an earlier search do not linger.
			if (this.cityArea == null) {
				query.location = null;
				query.areaName = null;
				query.brandName = null;
			} else {
				query.location = this.cityArea.description;
				// A non-empty area location clears the city geoPoint set above, and results are
				// sorted by ascending distance.
				if(!TextUtils.isEmpty(query.location))
					query.geoPoint = null;
				query.areaName = this.cityArea.imageUrl;
				query.sortField = "Distance";
				query.sortDescending = false;
			}

			if (brand != null) {
				query.brandCode = brand.brandCode;
			}
			if (this.searchListener != null)
				this.searchListener.onOrderReady(query);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.fragment_query, container, false);
		cityView = (TextView) contentView.findViewById(R.id._City);
		checkInView = (TextView) contentView.findViewById(R.id._CheckInDate);
		brandView = (TextView) contentView.findViewById(R.id._Brand);
		checkOutView = (TextView) contentView.findViewById(R.id._CheckOutDate);
		keywordView = (TextView) contentView.findViewById(R.id._Keyword);
		searchButton = (Button) contentView.findViewById(R.id._SearchButton);
		
		// The fragment is the click listener for all six views and dispatches on view identity in
		// onClick.
		cityView.setOnClickListener(this);
		checkInView.setOnClickListener(this);
		checkOutView.setOnClickListener(this);
		keywordView.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		brandView.setOnClickListener(this);
		
		// Restores from the keys written by onSaveInstanceState; otherwise starts a new query and
		// reads the cached city.
		if (savedInstanceState != null) {
			query = (HotelQuery) savedInstanceState.getSerializable("QUERY");
			city = (CityInfo) savedInstanceState.getSerializable("CITY");
			cityArea = (ItemInfo) savedInstanceState.getSerializable("CITYAREA");
			brand = (BrandInfo) savedInstanceState.getSerializable("BRAND");
		} else {
			query = new HotelQuery();
			city = (CityInfo) FileCache.readCache("CITY");
		}
		initHandler.sendEmptyMessage(0);
		return contentView;
	}
	
	@Override
	public void onResume() {
		if (city != null) {
			cityView.setText(city.getCityName());
		}
		if (query != null) {
			// refreshDates runs on every resume before the dates are shown with their weekday.
			query.refreshDates();
			checkInView.setText(query.checkInDate + " " + HotelQuery.getWeekday(query.checkInDate));
			checkOutView.setText(query.checkOutDate + " " + query.getCheckOutWeekday());
		}
		super.onResume();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putSerializable("QUERY", query);
		outState.putSerializable("CITY", city);
		outState.putSerializable("CITYAREA", cityArea);
		outState.putSerializable("BRAND", brand);
		super.onSaveInstanceState(outState);
	}
}

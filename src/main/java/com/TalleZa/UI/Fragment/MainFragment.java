/*
 * Shows hotel search results either as markers on an AMap map or as a paged list, switched by a 3D
 * flip of a ViewFlipper. A search starts from a Baidu location fix, a map long-press, a sort or
 * filter button, or a query handed in through onOrderReady; each goes through onLoadMore and
 * searchHotels into sendRequest. onResult parses the reply into the shared hotels list and
 * searchParams page counter, then refreshContent redraws whichever view is showing. The
 * searchParams, cityLocation, myLocation and clickedLocation fields are shared by all these paths
 * and decide which markers are drawn and where the camera goes.
 */
package com.TalleZa.UI.Fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.TalleZa.R;
import com.TalleZa.Common.ActionBar;
import com.TalleZa.Common.ApiClient;
import com.TalleZa.Common.BaseFragment;
import com.TalleZa.Common.DRTL_ListViewUtil;
import com.TalleZa.Common.DialogCallback;
import com.TalleZa.Common.DialogUtil;
import com.TalleZa.Common.FavoritesPrefs;
import com.TalleZa.Common.MyApplication;
import com.TalleZa.Common.RefreshListener;
import com.TalleZa.Common.RotateAnimation3D;
import com.TalleZa.Common.SortButton;
import com.TalleZa.UI.BaseActivity;
import com.TalleZa.UI.HotelActivity;
import com.TalleZa.UI.HotelListAdapter;
import com.TalleZa.entity.AppConfig;
import com.TalleZa.entity.FavoriteListResponse;
import com.TalleZa.entity.HotelDetail;
import com.TalleZa.entity.HotelQuery;
import com.TalleZa.entity.ItemInfo;
import api.request.GetHotelListRequest;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.OnInfoWindowClickListener;
import com.amap.api.maps.AMap.OnMapLoadedListener;
import com.amap.api.maps.AMap.OnMapLongClickListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainFragment extends BaseFragment implements OnClickListener,
		RefreshListener, CityAreaListener, OrderDataListener, OnInfoWindowClickListener,
		OnMapLoadedListener, OnMapLongClickListener, OnMarkerClickListener,BDLocationListener{
	TextView titleText;
	TextView subtitleText;
	private ViewFlipper flipper;
	private AMap aMap;
	private View mapInfoView;
	/**
	 * Raw list of HotelDetail; the same instance is handed to the adapter, so later pages appended
	 * here show up in the list view.
	 */
	private List hotels;
	private FavoriteListResponse searchResult;

	private LatLng myLocation;
	private LatLng clickedLocation;
	private LatLng cityLocation;
	private TextView recentText = null;
	private BitmapDescriptor myLocationIcon;
	private BitmapDescriptor hotelIcon;

	private Button mapTabButton;
	private Button listTabButton;
	private View recentBar;
	private View closeRecentButton;
	private SortButton commentSortButton;
	private SortButton distanceSortButton;
	private SortButton priceSortButton;
	private View locateButton;
	private View searchButton;
	private View filterButton;

	private DRTL_ListViewUtil hotelListView;
	private HotelListAdapter hotelAdapter;

	private boolean listMode = false;
	/**
	 * Price sort toggle state: -1 when price is not the active sort, 0 after an ascending price
	 * request, 1 after a descending one.
	 */
	private int sortState = -1;
	private Dialog progressDialog = null;
	/**
	 * Every marker currently on the map, hotels plus position pins; onMapLoaded fits the camera to
	 * these.
	 */
	private ArrayList markers = new ArrayList();

	HotelQuery searchParams = new HotelQuery();
	private BDLocationListener locationListener;

	private Runnable geocodeTask = new GeocodeTask(this);
	Handler handler2 = new LocationHandler(MainFragment.this);

	/**
	 * The flip runs only when the mode actually changes, but the content is refreshed either way.
	 * The in-animation starts after a 250 ms offset equal to the out-animation's length, so the
	 * old view turns 0 to 90 degrees before the new one turns from -90 to 0.
	 */
	private void setListMode(boolean mode) {
		if (mode != listMode) {
			listMode = mode;
			final float centerX = flipper.getWidth() / 2.0f;
			final float centerY = flipper.getHeight() / 2.0f;

			RotateAnimation3D rotateAnimation;
			rotateAnimation = new RotateAnimation3D(-90, 0, centerX, centerY);
			rotateAnimation.setDuration(250);
			rotateAnimation.setStartOffset(250);
			flipper.setInAnimation(rotateAnimation);
            rotateAnimation = new RotateAnimation3D(0, 90, centerX, centerY);
            rotateAnimation.setDuration(250);
            flipper.setOutAnimation(rotateAnimation);

			flipper.showNext();
		}
		refreshContent();
	}

	private View createMarkerView(int imgResId, String hotelName,
			String hotelPrice) {
		LayoutInflater inflater = activity.getLayoutInflater();
		View view;
		view = inflater.inflate(R.layout.marker_hotel, null);

		view.setBackgroundResource(imgResId);

		TextView nameText;
		TextView priceText;
		nameText = (TextView) view.findViewById(R.id.hotelname_text);
		nameText.setText(hotelName);
		priceText = (TextView) view.findViewById(R.id.hotelprice_text);
		priceText.setText(hotelPrice);
		view.setClickable(true);

		return view;

	}

	/**
	 * hotel.geo is "longitude,latitude": "116.4,39.9" becomes LatLng(39.9, 116.4). A malformed
	 * value, for example with no comma, throws inside the try and gives null, so refreshContent
	 * skips that hotel.
	 */
	private static LatLng parseLatLng(HotelDetail hotel) {
		if (!TextUtils.isEmpty(hotel.geo)) {
			String[] latlng = hotel.geo.split(",");
			LatLng loc = null;

			try {
				loc = new LatLng(Double.parseDouble(latlng[1]),
						Double.parseDouble(latlng[0]));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return loc;
		}
		return null;
	}

	/**
	 * Measures the view at its natural size with UNSPECIFIED specs and lays it out at the origin,
	 * because a view never attached to a window has no size and would give an empty drawing cache.
	 */
	private static Bitmap captureView(View view) {
		view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.buildDrawingCache();
		Bitmap bitmap = view.getDrawingCache();
		return bitmap;
	}

	private void openHotelDetail(HotelDetail hotel) {
		Intent detailIntent = new Intent(activity, HotelActivity.class);
		detailIntent.putExtra("DATA", searchParams);
		detailIntent.putExtra("HOTEL", hotel);
		activity.startActivity(detailIntent);
	}
	
	/**
	 * Clears any open progress dialog before possibly opening a new one, so only one is referenced
	 * at a time.
	 */
	private void searchHotels(HotelQuery entity) {

		activity.releaseFragmentByName(this.getClass().getName());
		if(progressDialog != null){
			progressDialog.dismiss();
			progressDialog = null;
		}
		

		if (actionBar != null) {
			if(!TextUtils.isEmpty(entity.cityName)){

				// The subtitle shows the city name with the character 市 removed; without a city
				// but with coordinates, the name is worked out on a background thread by
				// geocodeTask instead.
				actionBar.setSubtitle(entity.cityName.replace("市", ""));
			}
			else if(!TextUtils.isEmpty(entity.location)){

				Thread geocoder = new Thread(geocodeTask);
				geocoder.start();
			}
			else actionBar.setSubtitle(null);
		}
		if (!TextUtils.isEmpty(entity.location)) {
			// Remembers the search centre under LAST_CITY, so onCreateView can move the camera
			// there on a later start.
			new FavoritesPrefs(activity);
			FavoritesPrefs.putPref("LAST_CITY", entity.location);

			String[] latlng = entity.location.split(",");
			cityLocation = new LatLng(Double.parseDouble(latlng[1]),
						Double.parseDouble(latlng[0]));
			

			aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
					cityLocation, 15), 100, null);

		}
		

		// The blocking dialog is shown only in map mode; list mode relies on the list view's own
		// refresh and load-more indicators, which refreshContent ends.
		if (!listMode)
			progressDialog = DialogUtil.showDialogResCancelable(activity,
					R.string.hotellist_querying, MainFragment.this);

		final DialogCallback dialog = new DialogCallback(this, progressDialog);
		// Any exception while building or sending the request is swallowed, so the dialog may stay
		// open until cancelled or paused.
		try {
			sendRequest(GetHotelListRequest.create(ApiClient.apiCode8, entity,
					dialog));
		} catch (Exception e) {
		}

	}

	private void refreshContent() {
		if (listMode) {
			if (hotelAdapter!=null) {
				// The adapter is set again on the first bind and when pageIndex is 2, which is the
				// value right after a first-page result.
				if (hotelListView.getAdapter() == null || searchParams.pageIndex == 2) {
					hotelListView.setAdapter(hotelAdapter);
				}
				hotelAdapter.notifyDataSetChanged();
				// Load-more stays on while fewer hotels are held than the server's total: 20 of 45
				// keeps it enabled, 45 of 45 disables it.
				hotelListView.setLoadMoreEnabled(hotels.size() < searchResult.totalRecords);
				hotelListView.lastUpdateTime = hotelListView.dateFormat
						.format(new Date());
				hotelListView.setSelection(hotelListView.firstVisiblePosition);
				hotelListView.showRefreshDone();
				hotelListView.finishLoadMore();
			}
		} else {
			// Map mode rebuilds all markers from scratch; if hotels is still null the map is
			// simply left cleared.
			aMap.clear();
			markers.clear();
			if (hotels != null) {
				try {
					for (HotelDetail h : (List<HotelDetail>) hotels) {
						LatLng loc = parseLatLng(h);
						if (loc != null) {
							Marker marker;
							// Hotels that are not full get the empty-room background with the
							// formatted lowest price; full ones get the full background and a
							// fixed label.
							if(h.isFull==false){
							marker = aMap.addMarker(new MarkerOptions()
										.position(loc)
										.title(h.hotelName)
										.icon(BitmapDescriptorFactory
												.fromBitmap(captureView(createMarkerView(
														R.drawable.hotel_empty,
														h.brandName,
														String.format(activity
																.getResources()
																.getString(
																		R.string.hotel_price)
																.toString(),
																h.lowestPrice))))));}
							else marker = aMap.addMarker(new MarkerOptions()
										.position(loc)
										.title(h.hotelName)
										.icon(BitmapDescriptorFactory
												.fromBitmap(captureView(createMarkerView(
														R.drawable.hotel_full,
														h.brandName,
														activity.getString(R.string.hotel_full))))));
							// The hotel is attached to its marker so onMarkerClick and
							// onInfoWindowClick can open its detail page; position pins carry no
							// object.
							marker.setObject(h);
							markers.add(marker);
						}
					}
								
					// With both points known, the own-position pin is drawn only within 50000 of
					// the search centre, as measured by calculateLineDistance, and the centre pin
					// only when it differs from the own position.
					if (myLocation != null && cityLocation!=null ) {
						float distance = AMapUtils.calculateLineDistance(myLocation, cityLocation);
						if (distance < 50000) {
							markers.add(aMap.addMarker(new MarkerOptions()
									.position(myLocation)
									.icon(myLocationIcon)));
						}
						if(distance != 0){
							markers.add(aMap.addMarker(new MarkerOptions()
							.position(cityLocation)
							.icon(hotelIcon)));
						}
					}else if(myLocation == null && cityLocation!=null && clickedLocation==null){
						markers.add(aMap.addMarker(new MarkerOptions()
						.position(cityLocation)
						.icon(hotelIcon)));
					}
					
					if(clickedLocation!=null){
						markers.add(aMap.addMarker(new MarkerOptions().position(clickedLocation)
								.icon(hotelIcon)));
					}
						
					// Called directly so the camera fits the new markers even though the map has
					// already loaded.
					onMapLoaded();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Registers for one fix; onReceiveLocation stops and unregisters the client once a usable
	 * result arrives.
	 */
	private void locateCurrent(){
		activity.app.locationClient.registerLocationListener(MainFragment.this);
		activity.app.locationClient.start();
		progressDialog = DialogUtil.showCancelableDialog(activity, "正在查找当前位置", null);
		progressDialog.show();
	}

	@Override
	public final void onCityAreaSelected(ItemInfo area) {

		onLoadMore();
	}

	@Override
	public final void onOrderReady(HotelQuery entity) {
		// A city-area query without coordinates gets range "10000". Coordinates come from
		// location, falling back to geoPoint, both "longitude,latitude"; a new query drops any
		// long-press point.
		searchParams = entity;
		if(entity!=null&&entity.cityArea!=null
				&&TextUtils.isEmpty(entity.location))
			entity.range = "10000";
		searchParams.gpsLocated = false;
		LatLng latlng = null;
		if(!TextUtils.isEmpty(entity.location)){
			String[] temp = entity.location.split(",");
			latlng = new LatLng(Double.parseDouble(temp[1]),
					Double.parseDouble(temp[0]));
		}else if(!TextUtils.isEmpty(entity.geoPoint)){
			String[] temp = entity.geoPoint.split(",");
			latlng = new LatLng(Double.parseDouble(temp[1]),
					Double.parseDouble(temp[0]));
		}
		clickedLocation = null;
		cityLocation = latlng;
		
		if (cityLocation != null) {
			aMap.animateCamera(
					CameraUpdateFactory.newLatLngZoom(cityLocation, 15), 100, null);
		}
		


		onLoadMore();
	}
	/**
	 * The listener given here is handed every usable fix after this fragment has processed it.
	 */
	public final void setLocationListener(BDLocationListener listener) {
		locationListener = listener;
	}

	@Override
	public final void onResult(Object ret, int id) {
		// A cancelled request's reply is dropped once and the flag is reset, so the next reply is
		// processed normally.
		if(cancelled){
			cancelled = false;
		}else{
			searchResult = new FavoriteListResponse();
			try {
				searchResult.fillFromJson((JSONObject) ret);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if (searchResult.isSuccess()) {
				if (hotels == null) {
					hotels = new ArrayList();
				}
				// Page 1 replaces the held results and later pages append; pageIndex moves on only
				// when something is held, so an empty first page asks for page 1 again.
				if (searchParams.pageIndex == 1)
					hotels.clear();
				hotels.addAll(searchResult.hotels);
				if (hotels != null && hotels.size() > 0)
					searchParams.pageIndex++;

				// One adapter over the list, which later pages extend: the list view notices them.
				if (hotelAdapter == null) hotelAdapter = new HotelListAdapter(hotels, activity,
						searchParams);
				if(hotels.size()==0) DialogUtil.showToast(activity, "未找到相关酒店");
				refreshContent();
				
				
			} else {
				DialogUtil.showMessageDialog(activity, searchResult.getMessage());
			}
			super.onResult(ret, id);
		}
	}

	@Override
	public final void onRefresh() {
		

		searchHotels(searchParams);
		
	}

	/**
	 * Despite its name, this restarts the search at page 1 after posting two messages to handler2:
	 * one with what 1000 carrying the city name, then a blank one.
	 */
	@Override
	public final void onLoadMore() {
		{
			Message msg = Message.obtain(handler2);
			msg.obj = searchParams.cityName;
			msg.what = 1000;
			handler2.sendMessage(msg);
		}		
		{
			Message msg = Message.obtain(handler2);
			handler2.sendMessage(msg);
		}
		
		activity.releaseFragmentByName(this.getClass().getName());
		
		searchParams.pageIndex = 1;
		searchHotels(searchParams);
	}
	@Override
	public void onClick(View arg0) {
		// postMessage brackets the click handling: false before, true after.
		postMessage(arg0.getId(), false);
		if (arg0 == mapTabButton)
			setListMode(true);
		else if (arg0 == listTabButton)
			setListMode(false);
		else if (arg0 == locateButton) {
			searchParams.resetDefaults();
			locateCurrent();
		} else if (arg0 == commentSortButton || arg0 == distanceSortButton
				|| arg0 == priceSortButton) {
			
			SortButton sortButton = (SortButton) arg0;
			// Comment and distance clear the price toggle state. Price alternates: first press
			// asks ascending (state 0), second descending (state 1), third ascending again.
			if (sortButton == commentSortButton) {
				searchParams.sortField = "Comment";
				searchParams.sortDescending = false;
				commentSortButton.setAscending(true);
				sortState = -1;
			} else if (sortButton == distanceSortButton) {
				searchParams.sortField = "Distance";
				searchParams.sortDescending = false;
				distanceSortButton.setAscending(false);
				sortState = -1;
			} else if (sortButton == priceSortButton) {
				searchParams.sortField = "Price";
				if (sortState != 0) {
					searchParams.sortDescending = false;
					priceSortButton.setAscending(false);
					sortState = 0;
				} else {
					searchParams.sortDescending = true;
					priceSortButton.setAscending(true);
					sortState = 1;
				}
			}
			// Exactly one sort button is marked selected, then the search restarts from page 1.
			commentSortButton.setSelected(sortButton == commentSortButton);
			distanceSortButton.setSelected(sortButton == distanceSortButton);
			priceSortButton.setSelected(sortButton == priceSortButton);
			
			onLoadMore();
		} else if (arg0 == filterButton || arg0 == searchButton) {
			
			QueryFilterFragment frag = QueryFilterFragment.newInstance(
					searchParams, MainFragment.this);
			frag.show(getFragmentManager(), "dialog");

		} else if (arg0.getId() == R.id.recent_text) {
			Intent i = new Intent(activity, BaseActivity.class);
			i.putExtra("TYPE", 8);
			// AppConfig.activity is "title@link": the part before @ titles the opened screen and
			// the part after is passed as URL.
			String[] temp = AppConfig.getInstance().activity.split("@");
			i.putExtra("URL", temp[1]);
			i.putExtra("TITLE", temp[0]);
			activity.startActivity(i);

		} else if (arg0 == closeRecentButton) {
			// Storing the current string under LAST_ACTIVITY keeps the bar hidden on later starts
			// until the configured string changes.
			new FavoritesPrefs(activity);
			FavoritesPrefs.putPref("LAST_ACTIVITY", AppConfig.getInstance().activity);
			recentBar.setVisibility(View.GONE);
		}
		
		postMessage(arg0.getId(), true);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.main_fragment, container, false);
		

		titleText = (TextView) contentView.findViewById(R.id.main_city_text);
		subtitleText = (TextView) contentView
				.findViewById(R.id.main_address_text);
		actionBar = (ActionBar) contentView.findViewById(R.id.actionbar);
		actionBar.setRightClickListener(new MainQueryClickListener(this));
		actionBar.setLeftClickListener(new MainToggleClickListener(this));

		hotelListView = (DRTL_ListViewUtil) contentView
				.findViewById(R.id.main_hotellist);
		hotelListView.setRefreshListener(this);
		hotelListView.setChoiceMode(ListView.CHOICE_MODE_NONE);
		hotelListView.setVerticalScrollBarEnabled(false);
		

		flipper = (ViewFlipper) contentView.findViewById(R.id.main_viewflipper);
		mapTabButton = (Button) contentView.findViewById(R.id.map_tab_btn);

		locateButton = (View) contentView.findViewById(R.id.location_btn);
		priceSortButton = (SortButton) contentView
				.findViewById(R.id.price_sort_btn);
		priceSortButton.setOnClickListener(this);
		locateButton.setOnClickListener(this);
		distanceSortButton = (SortButton) contentView
				.findViewById(R.id.distance_sort_btn);
		distanceSortButton.setOnClickListener(this);
		commentSortButton = (SortButton) contentView
				.findViewById(R.id.comment_sort_btn);
		commentSortButton.setOnClickListener(this);
		listTabButton = (Button) contentView.findViewById(R.id.list_tab_btn);
		mapTabButton.setOnClickListener(this);
		listTabButton.setOnClickListener(this);
		contentView.findViewById(R.id.recent_bar).setOnClickListener(this);

		recentBar = (View) contentView.findViewById(R.id.recent_bar);
		searchButton = (View) contentView.findViewById(R.id.search_btn);
		filterButton = (View) contentView.findViewById(R.id.filter_btn);
		closeRecentButton = contentView.findViewById(R.id.recent_close_btn);
		closeRecentButton.setOnClickListener(this);
		recentText = (TextView) contentView.findViewById(R.id.recent_text);
		recentText.setClickable(true);
		recentText.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		filterButton.setOnClickListener(this);

		// Any QueryHotelFragment already in the fragment manager sends its finished queries here.
		List<Fragment> list = activity.fragmentManager.getFragments();
		for (Fragment f : list) {
			if (f instanceof QueryHotelFragment) {
				((QueryHotelFragment) f).setSearchListener(this);
			}
		}

		// These fields outlive the view, so the icons and map listeners are created only on the
		// first onCreateView.
		if (mapInfoView == null)
			mapInfoView = activity.getLayoutInflater().inflate(
					R.layout.maprect_hotel_detail, null);
		if (myLocationIcon == null)
			myLocationIcon = BitmapDescriptorFactory
					.fromResource(R.drawable.location_icon);
		if (hotelIcon == null)
			hotelIcon = BitmapDescriptorFactory
					.fromResource(R.drawable.hotel_icon);
		if (aMap == null) {
			aMap = ((SupportMapFragment) activity.getSupportFragmentManager()
					.findFragmentById(R.id.map)).getMap();
			aMap.setOnMarkerClickListener(this);
			aMap.setOnMapLoadedListener(this);
			aMap.setOnMapLongClickListener(this);

			new FavoritesPrefs(activity);
			// Stored as "longitude,latitude" by searchHotels; the camera starts at the last
			// searched city.
			String lastCityLocStr = FavoritesPrefs.getPref("LAST_CITY", null);
			if (!TextUtils.isEmpty(lastCityLocStr)) {				
				String[] temp = lastCityLocStr.split(",");
				LatLng temploc = new LatLng(
						Double.parseDouble(temp[1]),
						Double.parseDouble(temp[0]));
				aMap.animateCamera(
						CameraUpdateFactory.newLatLngZoom(temploc, 15), 100, null);
			}
		}
		
		// A restored state reuses the saved hotels and query instead of locating again; otherwise
		// a cached fix is reused before a new one is requested.
		if (savedInstanceState != null) {
			hotels = (List) savedInstanceState.getSerializable("DATA");
			searchParams = (HotelQuery) savedInstanceState
					.getSerializable("ENTITY");

		} else {
			if(MyApplication.getInstance().location != null){
				onReceiveLocation(MyApplication.getInstance().location);
			}
			else locateCurrent();
		}

		AppConfig appconfig = AppConfig.getInstance();
		
		new FavoritesPrefs(activity);
		String lastAPP = FavoritesPrefs.getPref("LAST_ACTIVITY", "");
		
		// The bar shows only for a non-empty configured string that differs from the one the user
		// last closed.
		if (appconfig != null
				&& !TextUtils.isEmpty(appconfig.activity) 
				&& !lastAPP.equals(appconfig.activity)	) {
			recentBar.setVisibility(View.VISIBLE);
			try {
				recentText.setText(appconfig.activity.split("@")[0]);
			} catch (Exception ex) {
				
			}
		} else {
			recentBar.setVisibility(View.GONE);
		}

		return contentView;
	}

	@Override
	public void onDestroy() {
		// Stops location updates even if onReceiveLocation has not yet unregistered this fragment.
		activity.app.locationClient.stop();
		activity.app.locationClient.unRegisterLocationListener(this);
		super.onDestroy();
	}

	@Override
	public void onInfoWindowClick(Marker arg0) {
		Object obj = arg0.getObject();
		arg0.hideInfoWindow();
		if (obj != null && obj instanceof HotelDetail) {
			HotelDetail h = (HotelDetail) obj;
			openHotelDetail(h);
		}
	}

	@Override
	public void onMapLoaded() {
		// With one marker the camera zooms on the search centre if a location is set, else on that
		// marker. With more markers it zooms on cityLocation when known, and only otherwise fits
		// the bounds of all markers with padding 15.
		if (markers == null || markers.size() == 0)
			return;

		LatLngBounds.Builder builder = LatLngBounds.builder();
		for (int i = 0; i < markers.size(); i++) {
			builder.include(new LatLng(((Marker) markers.get(i)).getPosition().latitude,
					((Marker) markers.get(i)).getPosition().longitude));
		}
		LatLngBounds bounds = builder.build();

		
		if (markers.size() == 1&&searchParams.location!=null) {
			aMap.animateCamera(
					CameraUpdateFactory.newLatLngZoom(cityLocation, 15), 100, null);

		}else if(markers.size() == 1 && searchParams.location == null){
			aMap.animateCamera(
					CameraUpdateFactory.newLatLngZoom(((Marker) markers.get(0))
							.getPosition(), 15), 100, null);
		}else if(cityLocation!=null){
			aMap.animateCamera(
					CameraUpdateFactory.newLatLngZoom(cityLocation, 15), 100, null);
		} else {
			aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 15));
		}
		
		
		
		
	}

	@Override
	public void onMapLongClick(LatLng arg0) {
		
		// A long-press replaces any pending location fix with the pressed point as search centre,
		// clearing city and area.
		activity.app.locationClient.stop();
		
		searchParams.resetDefaults();
		searchParams.location = arg0.longitude + "," + arg0.latitude;
		searchParams.areaName = null;
		searchParams.cityName = null;
		searchParams.gpsLocated = false;
		onLoadMore();
		// Set after the search starts; refreshContent reads it when the results arrive and pins
		// the pressed point.
		clickedLocation = arg0;
	
	}


	@Override
	public boolean onMarkerClick(Marker arg0) {
		boolean flag = false;

		// Returning true for a marker without a hotel consumes the click; hotel markers open the
		// detail page and return false.
		if (arg0.getObject() == null)
			return true;
		else
			openHotelDetail((HotelDetail) arg0.getObject());
		return flag;
	}

	@Override
	public void onPause() {

		super.onPause();
		// Dropping the dialog here keeps it from outliving the visible fragment.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void onResume() {
		
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

		// Read back under the same keys in onCreateView.
		outState.putSerializable("DATA", (Serializable) hotels);
		outState.putSerializable("ENTITY", searchParams);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onReceivePoi(BDLocation location) {
		
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// only these Baidu result types carry a usable position
		if(location != null && 
				(	location.getLocType() == BDLocation.TypeGpsLocation ||
					location.getLocType() == BDLocation.TypeNetWorkLocation||
					location.getLocType() == 65||
					location.getLocType() == 68)){
			// Stopping and unregistering makes each locate request yield a single fix.
			if(activity.app.locationClient!= null){
				activity.app.locationClient.stop();
				activity.app.locationClient.unRegisterLocationListener(MainFragment.this);
			}
			searchParams.gpsLocated = true;
			searchParams.cityName  = location.getCity();
			searchParams.areaName = location.getAddrStr();
			Message msg = Message.obtain(handler2);
			msg.obj = null;
			handler2.sendMessage(msg);
	        // Stored as "longitude,latitude" to match what searchHotels and parseLatLng split.
	        this.searchParams.location = location.getLongitude() + "," + location.getLatitude();
	        this.myLocation = new LatLng(location.getLatitude(), location.getLongitude());
	        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(this.myLocation, 15), 100, null);
	        clickedLocation = null;
	        // Cached so a recreated fragment in onCreateView can skip a new locate request.
	        MyApplication.getInstance().location = location;
	        
	       
	     
	        if(locationListener != null){
	        	locationListener.onReceiveLocation(location);
				
				
			}
	        onLoadMore();
		}
		
		
	}

	
}

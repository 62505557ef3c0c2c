/*
 * Shows one hotel's details and bookable rooms for a stay date range. It also lets the user change
 * dates, book or phone about a room, toggle a favorite, dial, open a map, share or start a chat.
 * The hotel and query objects arrive as serialized arguments or saved state. onCreate usually
 * requests fresh detail; onResult fills the shared hotel object from the JSON reply and calls
 * showData, which binds it into the views looked up in onCreateView. Picking new dates in the
 * calendar dialog updates the query and repeats the request. A failed reply or a request error
 * shows a toast and leaves the screen.
 */
package com.TalleZa.UI.Fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.TalleZa.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.TalleZa.Common.ActionBar;
import com.TalleZa.Common.ApiClient;
import com.TalleZa.Common.AppUtils;
import com.TalleZa.Common.BaseFragment;
import com.TalleZa.Common.DialogCallback;
import com.TalleZa.Common.DialogUtil;
import com.TalleZa.Common.FadeInImageListener;
import com.TalleZa.Common.FavoritesPrefs;
import com.TalleZa.Common.MapLauncher;
import com.TalleZa.Common.MyListView;
import com.TalleZa.UI.Calendar.DateRangeListener;
import com.TalleZa.UI.Calendar.SelectDateWithLeaveDateFragment;
import com.TalleZa.entity.Amenity;
import com.TalleZa.entity.HotelDetail;
import com.TalleZa.entity.HotelQuery;
import com.TalleZa.entity.Room;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;

import log.LogUtil;
import api.request.GetHotelInfoRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class HotelDetailFragment extends BaseFragment implements OnClickListener, DateRangeListener {
	/**
	 * The "0" pattern formats the score as a whole number for the rating label, so a score of 4.6
	 * is shown as "5".
	 */
	NumberFormat numberFormat = new DecimalFormat("0");
	
	private ImageView photoView;
	private MyListView roomList;
	private View listContainer;
	private View ratingLayout;
	private View mapButton;
	private View phoneButton;
	private View shareButton;
	private View chatButton;
	private View favoriteButton;
	
	private TextView nameText;
	private TextView addressText;
	private TextView ratingText;
	private RatingBar ratingBar;
	
	private View dateButton;
	private TextView checkInText;
	private TextView checkOutText;
	private TextView priceText;
	
	/**
	 * Filled in place by onResult from each server reply, and read by showData and the click
	 * handlers.
	 */
	HotelDetail hotel;
	/**
	 * Holds the check-in and check-out date strings sent with every detail request;
	 * onDatesSelected overwrites them.
	 */
	private HotelQuery searchParams;
	
	private DisplayImageOptions roomImageOptions;
	private DisplayImageOptions thumbnailOptions;
	private ImageLoadingListener loadingListener =new FadeInImageListener();
	private ImageLoader imageLoader = ImageLoader.getInstance();
    
	/**
	 * Both objects go into the arguments so they survive recreation; onCreate reads them back
	 * under the same "HOTEL" and "DATA" keys.
	 */
	public static HotelDetailFragment newInstance(HotelDetail hotel, HotelQuery searchParams) {
		Bundle args = new Bundle();
		args.putSerializable("HOTEL", hotel);
		args.putSerializable("DATA", searchParams);
		HotelDetailFragment f = new HotelDetailFragment();
		f.setArguments(args);
		return f;
	}
	   
   private void setFavoriteIcon(int resId)
   {
	   favoriteButton.setBackgroundResource(resId);
   }
   
   /**
    * Shows a cancelable progress dialog wrapped in a DialogCallback, so the reply arrives through
    * onResult or onError; an exception thrown while building or sending the request is only
    * printed.
    */
   private void requestHotelDetail()
	{
	   DialogCallback dialogCallback = new DialogCallback(this,
					DialogUtil.showDialogResCancelable(activity,R.string.op_querying,null));
	       try {
			   super.sendRequest(GetHotelInfoRequest.create(ApiClient.apiCode9,hotel.hotelId,hotel.saleChannelNo,searchParams.checkInDate,searchParams.checkOutDate,dialogCallback));
		   } catch (Exception e) {
			   e.printStackTrace();
		   }
	}

	/**
	 * The whole body sits in one try block, so any exception logs its message and skips the
	 * binding steps that follow it.
	 */
	private void showData() {
		try {
		imageLoader.displayImage(hotel.brandImgUrl, photoView, roomImageOptions,loadingListener);
		
		LinearLayout layoutContainer = (LinearLayout) contentView.findViewById(R.id.amenities);
		// Old icons are removed first, so a second call after a date change does not append
		// duplicate amenity icons.
		layoutContainer.removeAllViews();
		for (int i = 0; i < hotel.amenities.size(); i++) {
			Amenity amenity = (Amenity) hotel.amenities.get(i);
			ImageView imgView = new ImageView(activity);
			layoutContainer.addView(imgView);	
			imageLoader.displayImage(amenity.imageUrl, imgView, thumbnailOptions,loadingListener);
		}
		// A score of exactly zero counts as unrated and hides the rating row.
		if (hotel.score == 0) {
			ratingLayout.setVisibility(View.GONE);
		} else {
			ratingText.setText(String.format(getResources().getString(R.string.rating_label, numberFormat
					.format(hotel.score))));
			ratingLayout.setVisibility(View.VISIBLE);
			ratingBar.setNumStars(5);
			// Indicator mode makes the bar read-only, so tapping it cannot change the displayed
			// score.
			ratingBar.setIsIndicator(true);
			ratingBar.setRating((float)hotel.score);
		}

		nameText.setText(hotel.hotelName);
		addressText.setText(hotel.address);
		
			HotelRoomAdapter adapter = new HotelRoomAdapter(this);
			roomList.setAdapter(adapter);

			// The list sits inside a scroll view, so its height is set to fit all rows
			int totalHeight = 0;
			// Each row is built and measured with an unspecified size (0) to get its natural
			// height, and the heights are summed.
			for (int i = 0; i < adapter.getCount(); i++) {
				View listItem = adapter.getView(i, null, roomList);
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
			listContainer.measure(0, 0);	           
			LayoutParams params = roomList.getLayoutParams();
			int divideHeight = roomList.getDividerHeight();
			// Adds one divider between each pair of rows; for example, three rows of 100 px with 2
			// px dividers give 300 + 2 × 2 = 304 px before padding.
			params.height = totalHeight + (adapter.getCount() - 1) * divideHeight;	
			// The large and small padding dimensions are added on top of the rows and dividers.
			params.height+=getResources().getDimensionPixelOffset(R.dimen.padding_large)+getResources().getDimensionPixelOffset(R.dimen.padding_small);
			roomList.setLayoutParams(params);

			// Favorites

			FavoritesPrefs prefs = new FavoritesPrefs(activity);
			String ids = FavoritesPrefs.getFavoriteList();
			// Wrapping both the stored list and the id in commas makes only whole ids match: a
			// list "12,345" becomes ",12,345,", which does not contain ",34,". A non-null tag
			// marks the hotel as a favorite for onClick.
			if (ids != null && ("," + ids + ",").indexOf("," + hotel.hotelId + ",") >= 0) {
				favoriteButton.setTag(hotel.hotelId);
				setFavoriteIcon(R.drawable.ic_favorite_enable);
			} else {
				setFavoriteIcon(R.drawable.ic_favorite_disable);
			}

			TextView tView=(TextView)contentView.findViewById(R.id.text);
			tView.setText(hotel.tel);

			Calendar calendar = Calendar.getInstance();
			// Check-in is compared with today's date, and check-out with the next day's date, both
			// in AppUtils.dateFormat; only on a match is the weekday label replaced by Today or
			// Tomorrow.
			boolean today = searchParams.checkInDate.equals(AppUtils.dateFormat.format(calendar.getTime()));
			calendar.add(Calendar.DATE, 1);
			boolean tomorrow = searchParams.checkOutDate.equals(AppUtils.dateFormat.format(calendar.getTime()));

			// The date is shown without its first five characters, followed by the weekday or the
			// Today label.
			checkInText.setText(searchParams.checkInDate.substring(5) + "  "
					+ (today ? activity.getResources().getString(R.string.Today) : searchParams.getWeekday(searchParams.checkInDate)));
			checkOutText.setText(searchParams.checkOutDate.substring(5)
					+ "  "
					+ (tomorrow ? activity.getResources().getString(R.string.Tomorrow) : searchParams
							.getWeekday(searchParams.checkOutDate)));
			priceText.setText(searchParams.getStayDescription());			
			ScrollView scrollView = (ScrollView) contentView.findViewById(R.id.scrollView);
			// Posting defers the scroll until after the pending layout, so the view returns to the
			// top once the resized room list has been laid out.
			scrollView.post(new ScrollToTopRunnable (scrollView));
		} catch (Exception e) {LogUtil.logError(activity,"ERROR","HOTELDETAIL-SHOWDATA"+e.getMessage());}
	}
	
	@Override
	public void onResult(Object data, int type) {	
		
			// update hotel detail
			try {
				hotel.fillFromJson((JSONObject) data);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		
			if (hotel.isSuccess())
				showData();
			else
			{
				DialogUtil.showToast(activity,hotel.getMessage());
				goBack();
			}

        super.onResult(data, type);
	}
	
	@Override
	public void onDatesSelected(String checkInDate, String checkOutDate) {
		if (!searchParams.checkInDate.equals(checkInDate)
				|| !searchParams.checkOutDate.equals(checkOutDate)) {

			searchParams.checkInDate = checkInDate;
			searchParams.checkOutDate = checkOutDate;

			checkInText.setText(searchParams.checkInDate);
			checkOutText.setText(searchParams.checkOutDate);
			priceText.setText(searchParams.getStayDescription());
			requestHotelDetail();
		}
	}

	@Override
	public void onError(Throwable error, String msg, boolean isListEmpty) {
		DialogUtil.showToast(activity,R.string.hotel_not_found);
		goBack();
		super.onError(error, msg, isListEmpty);

	}

	@Override
	public void onClick(View v) {
		postMessage(v.getId(), false);
		if (v.getId() == R.id.btn_book) {
			// The book button carries its Room in the view tag. A bookAction of "BOOK" opens the
			// booking screen; any other value opens the dialer with the hotel number instead.
			Room room = (Room) v.getTag();
			if ("BOOK".equals(room.bookAction)) {
				BookingFragment fragment = BookingFragment.newInstance(hotel, room, searchParams);
				activity.pushFragment(this, fragment);
			} else {
				try {
					Uri number = Uri.parse("tel:" + hotel.tel);
					// ACTION_DIAL opens the dialer with the number filled in but does not place
					// the call; an exception, such as having no dialer app, is ignored.
					Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
					startActivity(callIntent);               
				}
				catch (Exception ex) {}
			}
		} else if (v == dateButton) {
			SelectDateWithLeaveDateFragment.newInstance(searchParams.checkInDate, searchParams.checkOutDate, this).show(getFragmentManager(), "dialog");
		} else if (v == favoriteButton) {
			// The tag and the icon are changed together, so the next click toggles the favorite
			// back.
			if (favoriteButton.getTag() != null) {
				FavoritesPrefs prefs = new FavoritesPrefs(activity);
				FavoritesPrefs.removeFavorite(hotel.hotelId);
				favoriteButton.setTag(null);
				setFavoriteIcon(R.drawable.ic_favorite_disable);
				DialogUtil.showToast(activity,R.string.favorite_removed);
			} else {
				FavoritesPrefs prefs = new FavoritesPrefs(activity);
				FavoritesPrefs.addFavorite(hotel.hotelId);
				setFavoriteIcon(R.drawable.ic_favorite_enable);
				favoriteButton.setTag(hotel.hotelId);
				DialogUtil.showToast(activity,R.string.favorite_added);
			}
		} else if (v==phoneButton) {
			try{
			        Uri number = Uri.parse("tel:" + hotel.tel);
		            Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
		            startActivity(callIntent);               
		        }
		        catch (Exception ex) {}
		}
		else if (mapButton==v) {
			MapLauncher navigator = new MapLauncher(hotel.geo,hotel.address,activity); 
			navigator.showMapChooser();
		}
		else if (v==shareButton){
			// Shares the hotel's share text as plain text through the system chooser, using the
			// app name as the subject.
			Intent shareIntent = new Intent(Intent.ACTION_SEND);  
			shareIntent.setType("text/plain");  
			shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));  
			shareIntent.putExtra(Intent.EXTRA_TEXT, hotel.shareContent);
			activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.share)));
		} 
		else if (v==chatButton) {
			ConversationFragment fragment=new ConversationFragment();
			activity.pushFragment(this, fragment);
		}
		postMessage(v.getId(), true);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getArguments();
		if (bundle != null) {
			hotel = (HotelDetail) bundle.getSerializable("HOTEL");
			searchParams = (HotelQuery) bundle.getSerializable("DATA");
		} else {
			if (savedInstanceState == null)
				return;
			searchParams = (HotelQuery) savedInstanceState.getSerializable("DATA");
			hotel=(HotelDetail)savedInstanceState.get("HOTEL");
			if (hotel!=null)
			{
				showData();
				return;
			}
		}
		requestHotelDetail();
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.fragment_hotel_detail, container,
				false);
		listContainer=contentView.findViewById(R.id.list_container);
		ratingLayout=contentView.findViewById(R.id.layout_rating);
	
		actionBar = (ActionBar) contentView.findViewById(R.id.action_bar);
				
		dateButton = contentView.findViewById(R.id.layout_date);
		checkOutText = (TextView) contentView.findViewById(R.id.check_out);
		checkInText = (TextView) contentView.findViewById(R.id.check_in);
		priceText = (TextView) contentView.findViewById(R.id.stay_description);
		dateButton.setOnClickListener(this);
		
		actionBar.setFragment(this);
		photoView = (ImageView) contentView.findViewById(R.id.hotel_photo);
		roomList = (MyListView) contentView
				.findViewById(R.id.room_list);
		
		favoriteButton = contentView.findViewById(R.id.btn_favorite);
		favoriteButton.setOnClickListener(this);
		
		phoneButton = contentView.findViewById(R.id.btn_phone);
		phoneButton.setOnClickListener(this);
		shareButton = contentView.findViewById(R.id.btn_share);
		shareButton.setOnClickListener(this);
		
		mapButton = contentView.findViewById(R.id.btn_map);
		mapButton.setOnClickListener(this);

		chatButton = contentView.findViewById(R.id.btn_chat);
		chatButton.setOnClickListener(this);
    
		nameText = (TextView) contentView.findViewById(R.id.hotel_name);
		addressText = (TextView) contentView.findViewById(R.id.address);
		ratingText = (TextView) contentView.findViewById(R.id.rating_text);
		ratingBar =(RatingBar) contentView.findViewById(R.id.rating);		
		
		// Both option sets cache in memory and on disk, scale exactly, decode as RGB_565 (2 bytes
		// per pixel instead of 4) and fade in over 500 ms; they differ only in the placeholder
		// image.
		roomImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_list_photo_default).cacheInMemory().cacheOnDisc()
				.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(500)).build();
		
		thumbnailOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_list_default).cacheInMemory().cacheOnDisc()
				.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(500)).build();
		
		if (hotel != null) {
			showData();
		}

		return contentView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {				
		super.onSaveInstanceState(outState);
		outState.putSerializable("DATA", searchParams);
		outState.putSerializable("HOTEL",hotel);			
	}
	
	/**
	 * fullScroll with FOCUS_UP moves the scroll view to its top edge.
	 */
	class ScrollToTopRunnable implements Runnable {
		ScrollView scrollView;
				
		public ScrollToTopRunnable(ScrollView view)
		{
			this.scrollView=view;
		}
		
		@Override
		public void run() {
		     scrollView.fullScroll(ScrollView.FOCUS_UP);
		}		
	}
}

/*
 * Shows the user's favorite hotels. onCreate reads the favorites value from FavoritesPrefs and, if
 * it is not empty, requests the hotels with GetMultiHotelInfoRequest under apiCode7. onResult
 * keeps the returned hotels in favorites, sets a MyFavoriteAdapter built with this fragment, and
 * toggles the tips view by list size. onCreateView also prepares two image option sets beside the
 * shared ImageLoader and FadeInImageListener fields.
 */
package com.TalleZa.UI.Fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.TalleZa.R;
import com.TalleZa.Common.ActionBar;
import com.TalleZa.Common.BaseFragment;
import com.TalleZa.Common.DialogCallback;
import com.TalleZa.Common.DialogUtil;
import com.TalleZa.Common.FadeInImageListener;
import com.TalleZa.Common.FavoritesPrefs;
import com.TalleZa.Common.ApiClient;
import com.TalleZa.entity.FavoriteListResponse;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import api.request.GetMultiHotelInfoRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 我的收藏
 * 显示用户收藏的酒店列表
 */
public class MyFavoriteFragment extends BaseFragment{
	private ListView favoriteList;
	/**
	 * A raw List set from response.hotels on a successful reply; the adapter is given only this
	 * fragment.
	 */
	List favorites = null;
	/**
	 * Holds the value returned by FavoritesPrefs.getFavoriteList(). When it is null or empty, no
	 * request is sent.
	 */
	private String userId;
	DisplayImageOptions primaryImageOptions;
	DisplayImageOptions secondaryImageOptions;
	ImageLoadingListener imageCallback = new FadeInImageListener();
	ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	public final void onResult(Object result, int requestCode) {
		FavoriteListResponse response = new FavoriteListResponse();
		try {
			response.fillFromJson((JSONObject) result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (response.isSuccess()) {
			favorites = response.hotels;
			MyFavoriteAdapter adapter = new MyFavoriteAdapter(this);
			favoriteList.setAdapter(adapter);
			// An empty result shows the tips view, and a non-empty one hides it.
			if (favorites.size() == 0) {
				contentView.findViewById(R.id.tips).setVisibility(View.VISIBLE);
			}else {
				contentView.findViewById(R.id.tips).setVisibility(View.GONE);
			}
		} else {
			DialogUtil.showMessageDialog(activity, response.getMessage());
		}
		super.onResult(result, requestCode);
	}

	@Override
	public final void onError(Throwable error, String content, boolean visible) {
		if (content != null) {
			DialogUtil.showMessageDialog(activity, content);
		}else {
			// A null content string falls back to the server_not_known text from resources.
			DialogUtil.showMessageDialog(activity, getResources().getString(R.string.server_not_known));
		}
		super.onError(error, content, visible);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The FavoritesPrefs instance is not kept; the favorites value is then read through the
		// static getter.
		new FavoritesPrefs(activity);
		userId = FavoritesPrefs.getFavoriteList();
		// With no favorites, onCreate sends no request and shows no dialog, and onCreateView shows
		// the tips view instead.
		if (!TextUtils.isEmpty(userId)) {
			DialogCallback callback = new DialogCallback(this,
					DialogUtil.showDialogResCancelable(activity,
							R.string.msg_wait, null));
			try {
				sendRequest(GetMultiHotelInfoRequest.create(ApiClient.apiCode7, userId, callback));
			} catch (Exception e) {}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView = inflater.inflate(R.layout.ab_my_favorite,
				container, false);
		actionBar = (ActionBar)contentView.findViewById(R.id.actionBar);
		
		// The action bar's right button uses a dedicated listener built with this fragment.
		actionBar.setRightClickListener(new MyFavoriteBackClickListener(this));
		actionBar.setFragment(this);
		favoriteList = (ListView)contentView.findViewById(R.id.listView1);
		// onCreate has already run by this point, so userId tells whether there is anything to
		// load.
		if (TextUtils.isEmpty(userId)) {
			contentView.findViewById(R.id.tips).setVisibility(View.VISIBLE);
		}
		// Both option sets cache in memory and on disk, scale exactly, decode as RGB_565 and fade
		// in over 500 ms. They differ only in the placeholder: the thumbnail image here and the
		// full hotel image below.
		primaryImageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_default_hotel_image_thumbnail)
		.cacheInMemory()
		.cacheOnDisc()
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.displayer(new FadeInBitmapDisplayer(500))
		.build();
		secondaryImageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.ic_default_hotel_image)
		.cacheInMemory()
		.cacheOnDisc()
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.displayer(new FadeInBitmapDisplayer(500))
		.build();
		return contentView;
	}
}

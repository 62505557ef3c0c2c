/*
 * Application object that sets up process-wide services and tracks open activities for a full
 * exit. onCreate stores the instance read by getInstance, installs the crash handler and
 * initialises device info. It then configures the location client and the image loader, and only
 * then calls the superclass. Activities register through addActivity and removeActivity. exitApp
 * finishes them newest first, clears the image cache and ends the process.
 */
package com.TalleZa.Common;

import android.app.Activity;
import android.content.Context;

import com.baidu.frontia.FrontiaApplication;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MyApplication extends FrontiaApplication {
	public LocationClient locationClient = null;
	public BDLocation location;
	private RequestTaskManager taskManager;
	private static MyApplication instance;
	public AppHelper appHelper = new AppHelper(this);
	private List activities = new LinkedList();
	
	/**
	 * Returns null until onCreate has run.
	 */
	public static MyApplication getInstance() {
		return MyApplication.instance;
	}

	/**
	 * Created on the first call and reused afterwards.
	 */
	public final RequestTaskManager getTaskManager() {
		if(taskManager == null){
			taskManager = new RequestTaskManager();
		}
		
		return taskManager;
	}
	
	/**
	 * Adding an activity again moves it to the end, so the list holds one entry per activity in
	 * order of its last add.
	 */
	public final void addActivity(Activity activity) {
		if (activities.contains(activity)) {
			activities.remove(activity);
		}

		activities.add(activity);
	}

	public final void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public final void exitApp() {
		for (int i = activities.size() - 1; i >= 0; i--) {
			((Activity) activities.get(i)).finish();
		}
		
		ImageCacheUtil.clearImageCache();
		System.exit(0);
	}

	@Override
	public void onCreate() {
		instance = this;
		
		CrashHandler handler = CrashHandler.getInstance();
		handler.init(getApplicationContext());

		// Replaces the list made at construction, dropping any entry added before onCreate.
		activities = new ArrayList();

		DeviceInfo.init(this);
		
		FavoritesPrefs favoritesPrefs = new FavoritesPrefs(this);

		locationClient = new LocationClient(this);
		locationClient.setAK("YOUR_BAIDU_API_KEY");
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开gps
		option.setServiceName("com.baidu.location.service_v2.9");
		option.setPoiExtraInfo(false);
		option.setAddrType("all");
		option.setScanSpan(250);
		option.setPriority(1);
		option.setPoiNumber(10);
		option.disableCache(true);
		locationClient.setLocOption(option);

		Context context =  getApplicationContext();
        // The memory cache is capped at 2 * 1024 * 1024 bytes, and disk cache files are named by
        // the MD5 of the image URI.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
		.denyCacheImageMultipleSizesInMemory()
        .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
        .diskCacheFileNameGenerator(new Md5FileNameGenerator())
		.build();
        ImageLoader.getInstance().init(config);
        
		super.onCreate();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	

}

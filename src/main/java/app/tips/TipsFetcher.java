/*
 * Runs one tips fetch on its own thread, either reading a cached response from shared preferences
 * (mode 1) or calling the API, and posts the list back through ResultHandler. Both paths go
 * through parseResponse, which copies flags, counters, user id and intervals from the response
 * into the shared TipsManager and the global AppConfig. Those values steer later fetches, such as
 * which cache key readFromCache picks. A network fetch with a null callback saves the raw response
 * to preferences instead of reporting it.
 */
package app.tips;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

import api.ApiClient;
import api.ApiRequest;
import api.ApiResponse;
import config.AppConfig;
import log.Logger;

/**
 * 
 * 数据请求操作
 */
final class TipsFetcher extends Thread {

	final TipsManager manager;
	/**
	 * 通过回调异步,获取请求结果
	 */
	ResultCallback callback;

	/**
	 * 模式, 1 为读取缓存, 其他为网络请求
	 */
	private int mode;
	/**
	 * 自定义参数
	 */
	private Map params;
	
	/**
	 * 结果获取的Handler
	 */
	private Handler handler = new ResultHandler(this);

	public TipsFetcher(TipsManager tipsManager, ResultCallback callback, int mode, Map params) {
		super();
		this.manager = tipsManager;
		this.callback = callback;
		this.mode = mode;
		this.params = params;
	}
	
	/**
	 * 从缓存中读取数据
	 */
	private List readFromCache() {
		List readResult = null;
		try {
			SharedPreferences preferences = manager.context.getSharedPreferences(manager.prefsName,Context.MODE_PRIVATE);
			
			String cacheKey;
			// With no user id the first cache is used and checked for expiry; otherwise the second
			// cache is read without an age check.
			if (TextUtils.isEmpty(manager.userId)) {
				Logger.info(manager.logTag, "Request data from first-cache..");
				// Judge the cache timestamp (169200 秒, 即 47 小时后失效)
				Long cacheTime = preferences.getLong(manager.keyCacheTime, 0L);
				// A missing timestamp reads as 0, so the elapsed time is huge and all three
				// entries are cleared.
				boolean isInactivated = (System.currentTimeMillis() - cacheTime) / 1000 > 169200L;
				if (isInactivated) {
					synchronized (preferences) {
						Editor editor = preferences.edit();
						editor.remove(manager.keyFirstCache);
						editor.remove(manager.keySecondCache);
						editor.remove(manager.keyCacheTime);
						editor.commit();
					}

					Logger.warn(manager.logTag, "Cache data is inactivation...");
					return null;
				}
				cacheKey = manager.keyFirstCache;
			} else {
				Logger.info(manager.logTag, "Request data from second-cache..");
				cacheKey = manager.keySecondCache;
			}

			String resStr = preferences.getString(cacheKey, null);
			if (resStr != null) {
				// Each cached response is removed as it is read, so it is served at most once.
				synchronized (preferences) {
					Editor editor = preferences.edit();
					editor.remove(cacheKey);
					editor.commit();
				}
				
				JSONObject resJSON = new JSONObject(resStr);
				ApiResponse res = new ApiResponse(resJSON);
				List resultList = parseResponse(res);
				// An empty list is returned as null, which ResultHandler reports as status 0.
				if (resultList != null && resultList.size() > 0) {
					readResult = resultList;
				}
			}

		} catch (Exception e) {
			// Any JSON or parsing error leaves the result null.
			e.printStackTrace();
		}

		return readResult;
	}
	
	/**
	 * 通过网络请求数据
	 */
	private List requestFromNetwork() {
		int randomId = new Random().nextInt(1000);
		
		List netResult = null;
		Map reqParams = null;
		// Caller-supplied params take priority over those built by the manager.
		if(params != null){
			reqParams = params;
		} else {
			reqParams = manager.buildParams();
		}
		
		if(reqParams == null){
			return null;
		}
		
		boolean is_first_load;
		// A missing or empty sid marks a first load, which decides the cache key used below.
		if(!reqParams.containsKey("sid")){
			is_first_load = true;
		} else{
			is_first_load = TextUtils.isEmpty((String)reqParams.get("sid"));
		}
		
		ApiRequest request = new ApiRequest(reqParams);
		ApiResponse res = null;

		res = ApiClient.request(request);
		if(res != null && res.rawJson != null){
			Logger.info(AppConfig.liveTag, "\trequestLive get resStr:\t"+ res.rawJson.toString());
			
			try{
				List resultList = parseResponse(res);
				if (resultList != null && resultList.size() > 0) {
					netResult = resultList;
					
					// Only fetches without a callback store the response; fetches that report to a
					// callback leave the cache alone.
					if(callback == null){
						// Save result to cache
						SharedPreferences preferences = manager.context.getSharedPreferences(manager.prefsName,Context.MODE_PRIVATE);
						synchronized (preferences) {
							Editor editor = preferences.edit();

							// This timestamp is what readFromCache ages the first cache against.
							editor.putLong(manager.keyCacheTime, System.currentTimeMillis());
							if(is_first_load){
								editor.putString(manager.keyFirstCache, res.rawJson.toString());
								editor.commit();
							} else {
								editor.putString(manager.keySecondCache, res.rawJson.toString());
								editor.commit();
							}
						}
					}
				} else {
					netResult = null;
				}
				
			} catch (Exception e){
				// randomId only tags this log line.
				Logger.error(manager.logTag, randomId+ "  request from network error:",e);
				netResult = null;
			}
		} else {
			netResult = null;
		}
		
		return netResult;
	}

	/**
	 * 解析response,并更新数据
	 */
	private List parseResponse(ApiResponse res){
		
		// Locked flags keep the manager's current values.
		if(!manager.trackNewTipsLocked){
			manager.trackNewTips = (res.tipsFlag == 1);
		}

		AppConfig.serverDebug = (res.debugFlag == 1);

		manager.extraData = TextUtils.isEmpty(res.extraData) ? "" : res.extraData;

		if(!manager.openIntervalLocked){
			manager.openInterval = res.openInterval;
		}

		// In debug builds a non-negative preset count replaces the server's value.
		if(AppConfig.debug && TipsManager.presetNewTipsCount >= 0){
			manager.newTipsCount = TipsManager.presetNewTipsCount;
		} else{
			manager.newTipsCount = res.newTipsCount;
		}
		
		if(!TextUtils.isEmpty(res.userId)){
			manager.userId = res.userId;
		}
		
		// Seconds become milliseconds: 10 gives 10000; values of 3 or less are ignored.
		if(res.interval > 3 && !AppConfig.intervalLocked){
			AppConfig.interval = res.interval * 1000;
		}

		// 判断服务端版本,是否不同于本地版本
		SharedPreferences preferences_state = manager.context.getSharedPreferences(manager.prefsName,Context.MODE_PRIVATE);
		int oldServer = preferences_state.getInt(manager.keyServerVersion, 0);
		// The server version is written only when it differs from the stored one.
		if (oldServer != res.serverVersion) {
			SharedPreferences preferencesTemp = manager.context.getSharedPreferences(manager.prefsName,Context.MODE_PRIVATE);
			Editor editor = preferencesTemp.edit();
			editor.putInt(manager.keyServerVersion, res.serverVersion);
			editor.commit();
			Logger.info(manager.logTag, "Change the " + manager.keyServerVersion + "   "+ res.serverVersion);
		}

		if(!TextUtils.isEmpty(res.plan)){
			manager.plan = res.plan;
		}
		
		// The items list may be null or empty; callers check both.
		return res.items;
	}
	
	@Override
	public final void run() {

		// Start and end times are recorded only when no user id is known yet.
		boolean isFetchMessage = TextUtils.isEmpty(manager.userId);
		if(isFetchMessage) manager.fetchTimes[0] = System.currentTimeMillis();
		
		List result = null;
		if(mode == 1){
            result = readFromCache();
        } else {
            result = requestFromNetwork();
        }
		
		if(isFetchMessage) manager.fetchTimes[1] = System.currentTimeMillis();
		// A null result is still posted, so the callback always gets a reply.
		Message resultMessage = new Message();
		resultMessage.obj = result;
		handler.sendMessage(resultMessage);
	}
}

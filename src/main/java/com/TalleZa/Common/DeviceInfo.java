/*
 * Provides one shared device helper, created by init, which keeps the given Context in a static
 * field and reads the screen density. isNetworkAvailable reads that static Context, so init must
 * run first. getDeviceId builds an identifier by trying, in order, the telephony device ID, the
 * android_id setting, the Wi-Fi MAC address and the ro.serialno system property. Looked-up values
 * are kept in instance fields so later calls can skip the system queries.
 */
package com.TalleZa.Common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Method;

public final class DeviceInfo {
	private static Context context;

	public static DeviceInfo instance;

	private float density;

	private DeviceInfo(Context context) {
		DeviceInfo.context = context;
		
		density = DeviceInfo.context.getResources().getDisplayMetrics().density;
	}
	
	public static void init(Context context) {
		// Only the first call creates the instance; later calls keep the first Context and ignore
		// their argument.
		if(instance == null) {
			instance = new DeviceInfo(context);
		}
	}
	
	/**
	 * 判断是否联网
	 */
	public static boolean isNetworkAvailable() {
		//检测WIFI
		boolean result = false;
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mWifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (mWifi != null) {
			result = mWifi.isAvailable() && mWifi.isConnected();
		}
		
		// Mobile data is checked only when Wi-Fi is not both available and connected; either one
		// being connected returns true.
		if(result == false) {
	        //检测移动数据网络
			NetworkInfo mGPRS = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (mGPRS != null) {
				result = mGPRS.isAvailable() && mGPRS.isConnected();
			}
			
			if(result == false) return false;
		}
		return true;
	}
	
	private String deviceId;
	private String uniqueId;

	private String androidId;
	private String macAddress;

	private String getMacAddress() {
		// An empty cached value triggers a fresh WifiManager query on every call, so a device that
		// reports no MAC is asked again each time.
		if (TextUtils.isEmpty(macAddress)) {
			macAddress = "";
			WifiManager wifi = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			if (info.getMacAddress() != null)
				macAddress = info.getMacAddress();
		}

		return macAddress;
	}

	public final String getDeviceId() {
		if (TextUtils.isEmpty(deviceId)) {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null) {
				deviceId = tm.getDeviceId();
			}
		}

		uniqueId = deviceId;
		if (TextUtils.isEmpty(uniqueId)) {
			if (androidId == null)
				androidId = Settings.System.getString(
						context.getContentResolver(), "android_id");

			uniqueId = androidId;
			if (TextUtils.isEmpty(uniqueId)) {
				uniqueId = getMacAddress();
				if (TextUtils.isEmpty(uniqueId)) {
					// fall back to the system serial number
					try {
						// The system property is read by reflection; any failure is printed and
						// leaves uniqueId as it was, empty or null.
						Class c = Class.forName("android.os.SystemProperties");
						Method get = c.getMethod("get", String.class);
						uniqueId = (String) (get.invoke(c, "ro.serialno"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (TextUtils.isEmpty(uniqueId)) {
						uniqueId = getMacAddress();
					}
				}
			}
		}

		return uniqueId;
	}
}

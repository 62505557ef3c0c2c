/*
 * Lets the user open a stored location in a map app or a web map, and also offers a standalone
 * distance helper. The coordinates string is expected as longitude,latitude. showMapChooser scans
 * installed packages, builds parallel display-name and package-name lists, and shows them in a
 * dialog. MapChooserClickListener then passes the chosen package name to openMap, which swaps the
 * pair to latitude,longitude and starts a view intent.
 */
package com.TalleZa.Common;

import com.TalleZa.R;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class MapLauncher {
	private String coordinates = "";
	private String label = "";
	private Context context;

	private static double toRadians(double value){
		return 3.1415926535897932D * value / 180.0D;
	}

	/**
	 * Haversine distance on a sphere of radius 6378137 m, with longitude before latitude in each
	 * pair, rounded to 4 decimals; e.g. two points 1 degree of longitude apart on the equator give
	 * about 111319.49 m.
	 */
	public static double distanceMeters(double longitude1, double latitude1, double longitude2, double latitude2) {
		double a1 = toRadians(latitude1);
		double a2 = toRadians(latitude2);
		double deltaLongitude = toRadians(longitude1) - toRadians(longitude2);
		double latitudeTerm = Math.pow(Math.sin((a1 - a2) / 2.0D), 2.0D);

		return Math.round(Math.asin(Math.sqrt(Math.cos(a1) * Math.cos(a2) * Math.pow(Math.sin(deltaLongitude / 2.0D), 2.0D) + latitudeTerm))
				* 2.0D * 6378137.0D * 10000.0D) / 10000.0D;
	}

	public MapLauncher(String coordinates, String label, Context context) {
		super();
		this.coordinates = coordinates;
		this.label = label;
		this.context = context;
	}

	/**
	 * 弹出程序列表
	 */
	public void showMapChooser() {
		// Coordinates made only of digits, with no comma or point, count as missing and lead to
		// the toast below.
		if (!TextUtils.isDigitsOnly(coordinates)) {
			ArrayList<String> nameList = new ArrayList<String>();
			ArrayList<String> packageNameList = new ArrayList<String>();
			PackageManager pm = context.getPackageManager();
			List<PackageInfo> pList = pm
					.getInstalledPackages(0);
			// The scan stops at the first recognized map package. Before that, the first other
			// package with a version name adds the online-map entry once, carrying that package's
			// name so openMap takes its web URL branch. Both lists are appended together, so their
			// indexes stay aligned.
			for (int i = 0; i < pList.size(); i++) {
				PackageInfo pinfo = pList.get(i);
				if (pinfo.versionName == null)
					continue;
				if (packageNameList.contains(pinfo.packageName))
					continue;
				if ("com.google.android.apps.maps".equals(pinfo.packageName)) {
					packageNameList.add(pinfo.packageName);
					nameList.add(context.getString(R.string.activity_app_google_map));
					break;
				}
				if ("com.baidu.BaiduMap".equals(pinfo.packageName)) {
					packageNameList.add(pinfo.packageName);
					nameList.add(context.getString(R.string.activity_app_baidu_map));
					break;
				}
				if (nameList.contains(context.getString(R.string.activity_app_google_online_map)))
					continue;
				nameList.add(context.getString(R.string.activity_app_google_online_map));
				packageNameList.add(pinfo.packageName);

			}
			String[] nameArr = new String[nameList.size()];
			nameList.toArray(nameArr);
			new AlertDialog.Builder(context)
					.setTitle(context.getString(R.string.activity_app_select_map))
					.setItems(nameArr,
							new MapChooserClickListener(this, packageNameList))
					.setNegativeButton(R.string.dialog_cancel,
							new DismissClickListener(this)).show();
		} else {
			DialogUtil.showToast(context, "该酒店没有坐标");
		}
	}

	public void openMap(String packageName) {
		if (!TextUtils.isDigitsOnly(coordinates)) {
			Intent it = new Intent(Intent.ACTION_VIEW);
			// A comma is required; a value like "116.4,39.9" becomes latLng "39.9,116.4".
			String[] str = coordinates.split(",");
			String latLng = str[1] + "," + str[0];

			// The three branches target an explicit activity, a package-restricted geo URI that
			// carries the label after the coordinates, or a web URL for any handler.
			if ("com.google.android.apps.maps".equals(packageName)) {
				Uri loadUrl = Uri
						.parse("http://ditu.google.cn/maps?hl=zh&mrt=loc&q="
								+ latLng);

				it.setData(loadUrl);
				it.addFlags(0);
				it.setClassName("com.google.android.apps.maps",
						"com.google.android.maps.MapsActivity");
			} else if ("com.baidu.BaiduMap".equals(packageName)) {
				it.setPackage("com.baidu.BaiduMap");
				it.setData(Uri.parse("geo:" + latLng + "," + label));
			} else {
				Uri loadUrl = Uri
						.parse("http://ditu.google.cn/maps?hl=zh&mrt=loc&q="
								+ latLng);
				it.setData(loadUrl);
			}
			context.startActivity(it);
		}

	}
}

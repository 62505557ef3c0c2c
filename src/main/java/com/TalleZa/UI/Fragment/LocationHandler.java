/*
 * Updates the search fragment's labels from GeocodeTask's messages: what 1000 sets the city and
 * subtitle, other messages with an object show it as the location, and objectless ones rebuild the
 * label from searchParams.
 */
package com.TalleZa.UI.Fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

final class LocationHandler extends Handler
{
	final MainFragment fragment;
	LocationHandler(MainFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		if (msg.what == 1000) {
			if (msg.obj != null) {
				this.fragment.searchParams.cityName = msg.obj.toString();
				this.fragment.actionBar.setSubtitle(this.fragment.searchParams.cityName.replace("市", ""));
			}
		} else if ((msg != null) && (msg.obj != null)) {
			// The title line gets the same text behind a distance prefix.
			String str = "您所选位置:" + msg.obj;
			this.fragment.subtitleText.setText(str);
			this.fragment.titleText.setText("距离:" + str);
		} else if (this.fragment.searchParams != null) {
			String str = "";
			// A GPS fix takes priority over any chosen city or area.
			if (this.fragment.searchParams.gpsLocated) {
				str = "您的位置:" + this.fragment.searchParams.areaName;
			} else if ((this.fragment.searchParams.cityName != null) && (!TextUtils.isEmpty(this.fragment.searchParams.areaName)) && (TextUtils.isEmpty(this.fragment.searchParams.location))) {
				str = "您所选城市:" + this.fragment.searchParams.cityName + "(市中心)";
			} else if (this.fragment.searchParams.cityName != null && TextUtils.isEmpty(this.fragment.searchParams.location) && TextUtils.isEmpty(this.fragment.searchParams.areaName)) {
				str = "您所选城市:" + this.fragment.searchParams.cityName + "(市中心)";
			} else if (!TextUtils.isEmpty(this.fragment.searchParams.location) && !TextUtils.isEmpty(this.fragment.searchParams.areaName)) {
				str = "您所选位置:" + this.fragment.searchParams.areaName;
			}

			// If no branch matches, str stays empty, so the subtitle is blanked and the title
			// shows only its prefix.
			this.fragment.subtitleText.setText(str);
			this.fragment.titleText.setText("距离:" + str);
		}
	}
}

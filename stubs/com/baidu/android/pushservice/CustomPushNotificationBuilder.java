// Stand-in for the Baidu push service's custom notification builder: keeps the layout, ids, flags and icons it is given.
package com.baidu.android.pushservice;

import android.content.Context;

public class CustomPushNotificationBuilder {
	final Context context;
	final int layoutId, iconId, titleId, textId;
	int notificationFlags, notificationDefaults, statusbarIcon, layoutDrawable;

	public CustomPushNotificationBuilder(Context context, int layoutId, int iconId, int titleId, int textId) {
		this.context = context;
		this.layoutId = layoutId;
		this.iconId = iconId;
		this.titleId = titleId;
		this.textId = textId;
	}

	public void setNotificationFlags(int flags) { notificationFlags = flags; }

	public void setNotificationDefaults(int defaults) { notificationDefaults = defaults; }

	public void setStatusbarIcon(int icon) { statusbarIcon = icon; }

	public void setLayoutDrawable(int drawable) { layoutDrawable = drawable; }
}

/*
 * On any message, copies three values into the fragment's text views: the city's display name, the
 * area's imageUrl (which holds the area name) and the brand name. Each view is left unchanged when
 * its source is null.
 */
package com.TalleZa.UI.Fragment;

import android.os.Handler;
import android.os.Message;

final class QueryHotelHandler extends Handler {
	final QueryHotelFragment fragment;

	QueryHotelHandler(
			QueryHotelFragment queryhotelfragment) {
		fragment = queryhotelfragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (fragment.city != null)
			fragment.cityView.setText(fragment.city.getDisplayName());
		if (fragment.cityArea != null)
			fragment.keywordView.setText(fragment.cityArea.imageUrl);

		if (fragment.brand != null)
			fragment.brandView.setText(fragment.brand.name);
	}
}

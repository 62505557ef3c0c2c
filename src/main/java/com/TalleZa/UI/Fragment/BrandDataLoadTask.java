/*
 * Runnable that asks the server for brand group data unless the stored LAST_BRAND_DATA value
 * already equals today's date in AppUtils.dateFormat. The request carries a DialogCallback bound
 * to the owning BrandFragment and goes through that fragment's sendRequest.
 */
package com.TalleZa.UI.Fragment;

import java.util.Calendar;

import com.TalleZa.Common.ApiClient;
import com.TalleZa.Common.AppUtils;
import com.TalleZa.Common.DialogCallback;
import com.TalleZa.Common.FavoritesPrefs;
import api.request.GetBrandGroupRequest;

final class BrandDataLoadTask implements Runnable {

	BrandDataLoadTask(BrandFragment brandfragment) {
		fragment = brandfragment;
	}

	public void run() {
		new FavoritesPrefs(fragment.activity);
		// brand data is fetched at most once per day
		if (!FavoritesPrefs.getPref("LAST_BRAND_DATA", "").equals(
				AppUtils.dateFormat.format(Calendar.getInstance().getTime()))) {
			// An exception while building or sending the request is caught and ignored, so the
			// task ends without a request.
			try {
				GetBrandGroupRequest apirequesttask = GetBrandGroupRequest.create(
						fragment.getActivity(), ApiClient.apiCode17, new DialogCallback(
								fragment, null));
				fragment.sendRequest(apirequesttask);
			} catch (Exception exception) {
			}
		}
	}

	final BrandFragment fragment;
}

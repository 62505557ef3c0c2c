/*
 * Skips the city data request when the stored LAST_GET_CITY_DATA value equals today's date
 * formatted with AppUtils.dateFormat. Otherwise it sends a GetCityRequest through MainActivity.
 */
package com.TalleZa.UI;

import com.TalleZa.Common.ApiClient;
import com.TalleZa.Common.AppUtils;
import com.TalleZa.Common.DialogCallback;
import com.TalleZa.Common.FavoritesPrefs;

import api.request.GetCityRequest;

import java.util.Calendar;

final class DailyCityUpdateTask
implements Runnable
{
	final MainActivity activity;

	DailyCityUpdateTask(MainActivity paramMainActivity)
	{
		this.activity = paramMainActivity;
	}

	@Override
	public final void run()
	{
		 FavoritesPrefs localFavoritesPrefs = new FavoritesPrefs(this.activity);
		 String str = FavoritesPrefs.getPref("LAST_GET_CITY_DATA", "");
		 if (str.equals(AppUtils.dateFormat.format(Calendar.getInstance().getTime())))
		      return;
		    try
		    {
		      GetCityRequest localGetCityRequest = GetCityRequest.create(this.activity, ApiClient.apiCode10, new DialogCallback(this.activity, null));
		      this.activity.sendRequest(localGetCityRequest);
		      return;
		    }
		    catch (Exception localException)
		    {
		    }
	}
}

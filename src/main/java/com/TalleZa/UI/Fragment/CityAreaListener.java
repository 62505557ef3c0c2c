/*
 * Declares the callback that reports a chosen city area, or null.
 */
package com.TalleZa.UI.Fragment;

import com.TalleZa.entity.ItemInfo;

public abstract interface CityAreaListener {
	public abstract void onCityAreaSelected(ItemInfo info);
}

/*
 * Callback through which an implementer receives a HotelQuery via onOrderReady.
 */
package com.TalleZa.UI.Fragment;

import com.TalleZa.entity.HotelQuery;

public interface OrderDataListener {
	public void onOrderReady(HotelQuery hq);
}

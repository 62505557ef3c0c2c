/*
 * Parses a page of orders. Each element of list is filled as a bare BookingInfo and kept only if
 * it reports success, and pageRecordCount gives the server's total.
 */
package com.TalleZa.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的住宿/预定列表响应实体
 */
public final class BookingListResponse extends BaseResponse implements Serializable {
	
	@Override
	public final void fillFromJson(JSONObject response) throws JSONException {
		// A null response returns with no message set. A negative resultCode stores resultMessage.
		// A missing resultCode throws JSONException.
		if(response == null || response.getInt("resultCode") < 0) {
			if(response != null && response.getInt("resultCode") < 0) {
				message = response.getString("resultMessage");
			}
			return;
		}
		
		this.orders = new ArrayList<BookingInfo>();
		JSONArray array = response.getJSONArray("list");
		for(int i = 0; i < array.length(); i++) {
			JSONObject json = array.getJSONObject(i);
			BookingInfo order = new BookingInfo();
			order.fillFromJson(json);
			// Elements whose parse leaves success false are dropped, so orders.size() can be
			// smaller than the page. A JSONException from any element stops the whole list.
			if (order.isSuccess()) {
				orders.add(order);
			}
		}
		totalRecords = response.getInt("pageRecordCount");
		success = true;
	}
	
	/** 订单列表 */
	public List<BookingInfo> orders;
	/** 总条数 */
	public int totalRecords;
}

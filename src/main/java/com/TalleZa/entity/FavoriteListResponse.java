/*
 * Parses a page of favourite hotels into HotelDetail objects and records pageRecordCount as the
 * total. success is set only after the whole list has been read.
 */
package com.TalleZa.entity;

import com.TalleZa.Common.MyApplication;
import com.TalleZa.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的收藏
 */
public final class FavoriteListResponse extends BaseResponse implements Serializable {

	@Override
	public final void fillFromJson(JSONObject response) throws JSONException {
		// A negative resultCode stores the server's resultMessage. A null response instead stores
		// the app's network-error string.
		if(response == null || response.getInt("resultCode") < 0) {
			if(response != null) {
				message = response.getString("resultMessage");
			} else {
				message = MyApplication.getInstance().getResources().getString(R.string.common_network_error);
			}
			return;
		}
		
		hotels = new ArrayList<HotelDetail>();
		JSONArray array = response.getJSONArray("list");
		for(int i = 0; i < array.length(); i++) {
			JSONObject json = array.getJSONObject(i);
			HotelDetail hotel = new HotelDetail();
			hotel.fillFromJson(json);
			// Every element is added without checking whether its parse succeeded.
			hotels.add(hotel);
		}
		
		totalRecords = response.getInt("pageRecordCount");
		success = true;
	}
	
	/** 收藏的酒店列表 */
	public List<HotelDetail> hotels;
	/** 总条数 */
	public int totalRecords;
}

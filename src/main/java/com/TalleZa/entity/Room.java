/*
 * Parses one bookable room type from JSON, including its nested list of per-day RatePlan entries.
 * success is set only after every required key has been read.
 */
package com.TalleZa.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房型实体
 */
public final class Room extends BaseResponse implements Serializable {

	@Override
	public final void fillFromJson(JSONObject json) throws JSONException {
		// RoomType and RoomTypeName are required; a missing one throws JSONException before
		// success is set.
		roomType = json.getString("RoomType");
		roomTypeName = json.getString("RoomTypeName");
		if (!json.isNull("RoomTypeDesc")) {
			roomTypeDesc = json.getString("RoomTypeDesc");
		}
		if(!json.isNull("BookType")) {
			bookType = json.getString("BookType");
		}
		if(!json.isNull("BookAction")) {
			bookAction = json.getString("BookAction");
		}
		// Optional keys below are skipped when absent or JSON null, leaving defaults such as 0,
		// null or false.
		if(!json.isNull("TotalReward")) {
			reward = json.getInt("TotalReward");
		}
		if(!json.isNull("IsTeHui")) {
			isPromotion = json.getBoolean("IsTeHui");
		}
		if(!json.isNull("Tip")) {
			tip = json.getString("Tip");
		}
		if(!json.isNull("FirstMemberPrice")) {
			firstMemberPrice = (int)json.getDouble("FirstMemberPrice");
		}
		if(!json.isNull("FirstMarketPrice")) {
			firstMarketPrice = (int)json.getDouble("FirstMarketPrice");
		}
		// -1 marks that the server sent no availability count, which keeps it apart from an
		// explicit 0.
		availableNum = json.isNull("AvailableNum") ? -1 : json.getInt("AvailableNum");
		if(!json.isNull("TotalCount")){
			totalCount = json.getInt("TotalCount");
		}
		if(!json.isNull("keepTime")){
			keepTime = json.getString("keepTime");
		}
		
		// Prices sent as doubles are cast to int, which drops the fraction: 299.9 becomes 299.
		// dailyPrice (text) and DailyPrice (array) are separate keys.
		totalPrice = (int) json.getDouble("TotalPrice");
		dailyPriceText = json.getString("dailyPrice");
		avgPrice = json.getInt("AvgPrice");
		// A fresh list is always created, so dailyPrices is empty rather than null when DailyPrice
		// is absent. Entries whose RatePlan parse fails are skipped.
		dailyPrices = new ArrayList<RatePlan>();
		
		if(!json.isNull("DailyPrice")) {
			JSONArray daily_array = json.getJSONArray("DailyPrice");
			for(int i = 0; i < daily_array.length(); i++) {
				RatePlan dailyPrice = new RatePlan();
				dailyPrice.fillFromJson(daily_array.getJSONObject(i));
				if(dailyPrice.isSuccess()) {
					dailyPrices.add(dailyPrice);
				}
			}
		}

		success = true;
	}

	/** 房型ID */
	public String roomType;
	/** 房型名称 */
	public String roomTypeName;
	/** 房型描述信息 */
	public String roomTypeDesc;
	/** 每日价格列表 */
	public List<RatePlan> dailyPrices;
	/** 总价 */
	public int totalPrice;
	/** 平均价格 */
	public int avgPrice;
	/** 每日价格文字 */
	public String dailyPriceText;
	/** 预定类型 */
	public String bookType;
	/** 预定按钮操作 */
	public String bookAction;
	/** 是否为特惠房 */
	public boolean isPromotion = false;
	/** 可预订间数 */
	public int availableNum;
	/** 首日市场价 */
	public int firstMarketPrice;
	/** 首日会员价 */
	public int firstMemberPrice;
	/** 总数量 */
	public int totalCount;
	/** 保留时间 */
	public String keepTime;
	/** 提示 */
	public String tip;
	/** 返现 */
	public int reward;
	
}

/*
 * Holds one hotel order, filled by fillFromJson either from a resultCode/obj wrapper or, for list
 * items, from the order object itself. parseDetail copies the order's keys into the public fields
 * and also passes any Memberinfo object to the shared UserSession, so parsing an order can change
 * session state. nightsLabel derives the stay length from the parsed checkIn and checkOut strings.
 */
package com.TalleZa.entity;

import com.TalleZa.Common.AppUtils;
import com.TalleZa.Common.MyApplication;
import com.TalleZa.R;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单确认信息及订单详情实体
 */
public final class BookingInfo extends BaseResponse implements Serializable {

	/**
	 * Required keys (OrderId, HotelId, Brand, BrandName, RoomType, orderTime, TotalPrice,
	 * OrderStatusDesc, OrderStatus, RoomCount) throw JSONException when missing, which leaves
	 * success false. Optional keys are skipped when absent or JSON null, so their fields keep
	 * defaults such as null, 0 or false.
	 */
	private void parseDetail(JSONObject data) throws JSONException {
		orderId = data.getString("OrderId");
		hotelId = data.getString("HotelId");
		if (!data.isNull("Abbreviation")) {
			abbreviation = data.getString("Abbreviation");//简称
		}
		brand = data.getString("Brand");
		brandName = data.getString("BrandName");
		if(!data.isNull("checkIn")) {
			checkIn = data.getString("checkIn");
		}
		if(!data.isNull("keepTime")){
			keepTime = data.getString("keepTime");
		}
		
		if(!data.isNull("IsCanCancel")){
			canCancel = data.getBoolean("IsCanCancel");
		}
		if(!data.isNull("IsCanDelete")){
			canDelete = data.getBoolean("IsCanDelete");
		}
		
		if(!data.isNull("checkOut")) {
			checkOut = data.getString("checkOut");
		}
		if(!data.isNull("ActualCheckOut")) {
			actualCheckOut = data.getString("ActualCheckOut");
		}
		roomType = data.getString("RoomType");
		orderTime = data.getString("orderTime");
		if(!data.isNull("SaleChannelOrderStatus")) {
			saleChannelOrderStatus = data.getString("SaleChannelOrderStatus");
		}
		if(!data.isNull("SaleChannelOrderNO")) {
			saleChannelOrderNo = data.getString("SaleChannelOrderNO");
		}
		if(!data.isNull("SaleChannelNO")) {
			saleChannelNo = data.getString("SaleChannelNO");
		}
		
		if(!data.isNull("ContactMobile")) {
			contactMobile = data.getString("ContactMobile");
		}
		if(!data.isNull("ContactName")) {
			contactName = data.getString("ContactName");
		}
		
		// The price is read as a double and cast, which drops the fraction: 358.5 becomes 358.
		totalPrice = (int)data.getDouble("TotalPrice");
		orderStatusDesc = data.getString("OrderStatusDesc");
		// Abbreviation is read a second time here, so shortName and abbreviation end up with the
		// same value.
		if (!data.isNull("Abbreviation")) {
			shortName = data.getString("Abbreviation"); //订单简称
		}
		orderStatus = data.getString("OrderStatus");
		roomCount = data.getInt("RoomCount");
		if(!data.isNull("RoomTypeName")) {
			roomTypeName = data.getString("RoomTypeName");
		}
		if(!data.isNull("Geo")) {
			geo = data.getString("Geo");
		}
		if(!data.isNull("Addr")) {
			addr = data.getString("Addr");
		}
		if(!data.isNull("HotelTel")) {
			hotelTel = data.getString("HotelTel");
		}
		if(!data.isNull("Remind")) {
			this.remind = data.getString("Remind");
		}

		if(!data.isNull("Reward")) {
			this.reward = data.getInt("Reward");
		}
		if (!data.isNull("ShareContent")) {
			this.shareContent = data.getString("ShareContent");
		}
		// The nested member object goes to the UserSession singleton's handleLoginResponse, which
		// affects state outside this object.
		if(!data.isNull("Memberinfo")) {
			JSONObject memberInfoJson = data.getJSONObject("Memberinfo");
			UserSession.getInstance().handleLoginResponse(memberInfoJson);
		}
		// Reached only when no required key threw, so success marks a complete parse.
		success = true;
	}

	/**
	 * Both dates are parsed with AppUtils.dateFormat. If either parse fails, the trace is printed
	 * and that Calendar keeps the current time. Integer division keeps only whole days, e.g.
	 * 172,800,000 ms / 86,400,000 = 2, giving 2晚.
	 */
	public final String nightsLabel() {
		Calendar checkin = Calendar.getInstance();
		Calendar checkout = Calendar.getInstance();
		try {
			checkin.setTime(AppUtils.dateFormat.parse(checkIn));
			checkout.setTime(AppUtils.dateFormat.parse(checkOut));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		long diffInMillis = checkout.getTimeInMillis() - checkin.getTimeInMillis();
		return diffInMillis / (1000 * 60 * 60 * 24) + "晚";
	}

	@Override
	public final void fillFromJson(JSONObject response) throws JSONException {
		// For a wrapped response, a non-negative resultCode means the order is under obj. A
		// negative one stores only resultMessage, and success stays false.
		if(response != null && !response.isNull("resultCode")) {
			resultCode = response.getInt("resultCode");
			if(response.getInt("resultCode") >= 0) {
				parseDetail(response.getJSONObject("obj"));
			} else {
				message = response.getString("resultMessage");
			}
		} else if(response != null && response.isNull("resultCode")) {
			// 列表项直接是订单数据
			parseDetail(response);
		} else {
			// A null response gets the app's network-error string.
			message = MyApplication.getInstance().getString(R.string.common_network_error);
		}
	}

	/* 以下是订单/订单详情查询结果 */

	/** 订单ID */
	public String orderId;
	/** 酒店ID			 */
	public String hotelId;
	/** 订单简称		 */
	public String shortName;
	/** 品牌ID			 */
	public String brand;
	/** 品牌名称			 */
	public String brandName;
	/** 入住时间		 */
	public String checkIn;
	/** 退房时间		 */
	public String checkOut;
	/** 实际退房时间	 */
	public String actualCheckOut;
	/** 房型ID			 */
	public String roomType;
	/** 房型名称		 */
	public String roomTypeName;
	/** 房间数量		 */
	public int roomCount;
	/** 订单状态		 */
	public String orderStatus;
	/** 订单状态描述	 */
	public String orderStatusDesc;
	/** 总价			 */
	public int totalPrice;
	/**  联系人姓名		 */
	public String contactName;
	/**  联系人电话	 */
	public String contactMobile;
	/**
	 * Copied from SaleChannelNO, SaleChannelOrderNO and SaleChannelOrderStatus, and null when
	 * those keys are absent.
	 */
	public String saleChannelNo;
	public String saleChannelOrderNo;
	public String saleChannelOrderStatus;
	/**
	 * The raw Geo string, kept unparsed.
	 */
	public String geo;
	/** 详细地址		 */
	public String addr;
	/**  酒店电话		 */
	public String hotelTel;
	/** 提醒说明		 */
	public String remind;
	/** 分享内容		 */
	public String shareContent;
	/** 下单时间	 */
	public String orderTime;
	/** 会员赠送返现	 */
	public int reward;
	/**
	 * Set from IsCanCancel and IsCanDelete, and false when the keys are absent.
	 */
	public boolean canCancel;
	public boolean canDelete;
	public String keepTime;
	public String abbreviation;
}

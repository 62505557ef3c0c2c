package com.TalleZa.entity;

import com.TalleZa.Common.AppUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Calendar;

/**
 * 酒店搜索/筛选条件实体
 */
public final class HotelQuery implements Serializable {
	
	/**
	 * Dates are filled by refreshDates first, then resetDefaults sets today and tomorrow again and
	 * resets paging, sort and filters.
	 */
	public HotelQuery() {
		refreshDates();
		resetDefaults();
	}

	/**
	 * 获取星期名称
	 * @param date 日期
	 */
	
	public static String getWeekday(String date) {
		// Parses with AppUtils.dateFormat, so the argument must use the same format as checkInDate
		// and checkOutDate.
		Calendar date_c = Calendar.getInstance();
		try {
			date_c.setTime(AppUtils.dateFormat.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		String weekday = null;
		int dayofweek = date_c.get(Calendar.DAY_OF_WEEK);
		switch (dayofweek) {
		case Calendar.SUNDAY:
			weekday = "周日";
			break;
		case Calendar.MONDAY:
			weekday = "周一";
			break;
		case Calendar.TUESDAY:
			weekday = "周二";
			break;
		case Calendar.WEDNESDAY:
			weekday = "周三";
			break;
		case Calendar.THURSDAY:
			weekday = "周四";
			break;
		case Calendar.FRIDAY:
			weekday = "周五";
			break;
		case Calendar.SATURDAY:
			weekday = "周六";
			break;
		}
		return weekday;
	}

	/**
	 * 设置默认查询条件
	 */
	public final void resetDefaults() {
		// cityName and district are not cleared here, so the chosen city and district survive a
		// reset.
		maxPrice = "3000";
		pageIndex = 1;
		pageSize = 20;
		sortField = "Distance";
		sortDescending = false;
		hasCoupon = false;
		brandName = null;
		areaName = null;
		brandCode = null;
		hotelType = null;
		
		hotelKeyword = null; 
		token = null;
		lastCity = null;
		onlyAvailable = false;
		lastKeyword = null;
			
		// Check-in becomes today and check-out the next day, one night.
		Calendar cal = Calendar.getInstance();
		checkInDate = AppUtils.dateFormat.format(cal.getTime());
		cal.add(Calendar.DAY_OF_MONTH, 1);
		checkOutDate = AppUtils.dateFormat.format(cal.getTime());
	}
	
	/**
	 * 刷新默认日期
	 */
	public final void refreshDates() {
		Calendar cal = Calendar.getInstance();
		String today = AppUtils.dateFormat.format(cal.getTime());
		// Replaces the dates only when check-in is unset or sorts before today as a formatted
		// string; check-out is rewritten only together with check-in.
		if(this.checkInDate == null || 
				(this.checkInDate != null && this.checkInDate.compareTo(today) < 0)) {
			checkInDate = AppUtils.dateFormat.format(cal.getTime());
			cal.add(Calendar.DAY_OF_MONTH, 1);
			checkOutDate = AppUtils.dateFormat.format(cal.getTime());
		}
	}
	
	public String cityName;
	public String brandCode;
	public String hotelKeyword;
	public String brandName;
	public String hotelType;
	public String checkInDate;
	public String checkOutDate;
	public String maxPrice = "3000";
	public int pageIndex = 1;
	public boolean onlyAvailable = false;
	public String sortField;
	public boolean sortDescending;
	public int pageSize = 20;
	public boolean hasCoupon;
	
	public String lastKeyword; // last query info
	public String lastCity;
	
	public String token = null;

	public String district;
	/** "longitude,latitude" of the search centre; range is the radius around it. */
	public String location;
	public String range;
	public String cityCode;
	/** "longitude,latitude" of the chosen city's centre. */
	public String geoPoint;
	/** The chosen area, typed keyword or located address, shown in the query pane; sent as keyword without coordinates. */
	public String areaName;
	/** Whether location is the device's own position. */
	public boolean gpsLocated;
	public ItemInfo cityArea;
	public String hotelId;

	public final String getCheckOutWeekday() {
		return getWeekday(checkOutDate);
	}

	/**
	 * 天数标签
	 */
	public final String getStayDescription() {
		return nightCount() + "晚";
	}
	
	/**
	 * 天数
	 */
	public final long nightCount() {
		Calendar checkin = Calendar.getInstance();
		Calendar checkout = Calendar.getInstance();
		try {
			checkin.setTime(AppUtils.dateFormat.parse(checkInDate));
			checkout.setTime(AppUtils.dateFormat.parse(checkOutDate));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		long diffInMillis = checkout.getTimeInMillis() - checkin.getTimeInMillis();
		// Days between the parsed dates, rounded, so a 23 or 25 hour day across a daylight-saving
		// change still counts as one: 259,200,000 ms / 86,400,000 = 3.
		return Math.round(diffInMillis / (1000 * 60 * 60 * 24.0)); // days
	}
	
}

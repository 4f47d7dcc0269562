/*
 * Central set of string keys for reservation data. Most key values equal the field names in Party,
 * so a map built with these keys lines up with Party properties. All fields are public static and
 * not final, so any code can reassign them at runtime.
 */
package com.veldazo.juma001.model;

public class ReserveInfo {

	//预定的别名
	public static String RESERVE_TYPE = "type";
	
	//家宴
	public static String RESERVE_OBJECTID = "objectid";
	//预定人数
	public static String RESERVE_PREPERSONNUN = "prepersonnum";
	//预定时间
	public static String RESERVE_PREEATTIME = "preeattime";
	//预定店
	public static String RESERVE_PRESHOPID = "preshopid";
	//备注
	public static String RESERVE_DESCRIPTION = "description";
	//发起人
	public static String RESERVE_SPONSORID = "sponsorid";
	//家宴的原价
	public static String RESERVE_AMOUNT = "amount";
	//成本价
	public static String RESERVE_COSTPRINCE = "costprice";
	//优惠券
	public static String RESERVE_COUPON = "coupon";
	//坐标
	public static String RESERVE_LONGITUDE = "longitude";
	/**
	 * Like RESERVE_LONGITUDE, the value is the coordinate field name used by Party.
	 */
	public static String RESERVE_LATITUDE = "latitude";
	
	//票据
	public static String RESERVE_COUPON_ID = "id";
	/**
	 * RESERVE_COUPON_ID uses the generic key "id", while this uses "ticketid"; both match field
	 * names in TicketDetail.
	 */
	public static String RESERVE_COUPON_TICKET_ID = "ticketid";
	
	//无痕订单号
	public static String RESERVE_INVISUABLEORDERID = "invisibleorderid";
	//订单号
	public static String RESERVE_ORDERID = "orderid";
	
	/**
	 * No initializer, so this key reads null until some code assigns it.
	 */
	public static String RESERVE_MEALINDEX;

	/**
	 * The only key here whose value is not a Party field name.
	 */
	public static String RESERVE_SHOPANDOBJECT = "shopandobject";
	
}

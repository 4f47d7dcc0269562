/*
 * Mutable, serializable record of one party order. It holds ids, whole-number money fields as int,
 * times as long, and coordinates as BigDecimal. It is carried whole inside PartyAndCouponList and
 * PartyFlagAndCouponList and listed in PartyList. Every field is read and written only through its
 * plain getter and setter, and no setter checks or converts its value. Primitive fields default to
 * 0 and object fields to null until set.
 */
package com.veldazo.juma001.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class Party implements Serializable {
	/**
	 * The fixed version id lets serialized Party objects load again after edits that keep the
	 * stream compatible. Changing it makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = -4219135721820972803L;
	private String address;
	/**
	 * Money-like fields here are int, so amounts carry no fractional part and unset ones read as
	 * 0.
	 */
	private int amount;
	// 收银Id
	private int cashierid;
	private int costprice;
	private int coupon;
	/**
	 * Times are stored as raw long values; no unit or time zone is applied by this class.
	 */
	private long createtime;

	// 家宴描述
	private String description;
	private long eattime;

	private long endtime;
	// 标记家宴的状态
	private String flag;

	private int id;
	// 无痕订单号
	private String invisibleorderid;
	/**
	 * BigDecimal keeps the exact decimal digits of a coordinate. Unlike the primitive fields, it
	 * is null until set.
	 */
	private BigDecimal latitude;
	private BigDecimal longitude;
	/**
	 * This is the only camelCase field, so its bean property name is objectTitle, while the others
	 * are all lowercase.
	 */
	private String objectTitle;
	private int objectid;

	// 订单号
	private String orderid;

	private long preeattime;

	// 家宴选定的就餐人数
	private int prepersonnum;
	// 家宴选定的餐厅id
	private int preshopid;
	private int realmoney;

	// 标识家宴的进行程度
	private int schedule;
	private String shopimgurl;
	private String sponsorid;

	// 无痕优惠券编号
	private String ticketid;
	// 家宴的类型
	private int type;

	// 用户参加家宴需要用的微信预支付参数
	private String wxprepayinfo;

	public String getAddress() {
		return address;
	}

	public int getAmount() {
		return amount;
	}

	public int getCashierid() {
		return cashierid;
	}

	public int getCostprice() {
		return costprice;
	}

	public int getCoupon() {
		return coupon;
	}

	public long getCreatetime() {
		return createtime;
	}

	public String getDescription() {
		return description;
	}

	public long getEattime() {
		return eattime;
	}

	public long getEndtime() {
		return endtime;
	}

	public String getFlag() {
		return flag;
	}

	public int getId() {
		return id;
	}

	public String getInvisibleorderid() {
		return invisibleorderid;
	}

	public BigDecimal getLatitude() {
		return latitude;
	}

	public BigDecimal getLongitude() {
		return longitude;
	}

	public String getObjectTitle() {
		return objectTitle;
	}

	public int getObjectid() {
		return objectid;
	}

	public String getOrderid() {
		return orderid;
	}

	public long getPreeattime() {
		return preeattime;
	}

	public int getPrepersonnum() {
		return prepersonnum;
	}

	public int getPreshopid() {
		return preshopid;
	}

	public int getRealmoney() {
		return realmoney;
	}

	public int getSchedule() {
		return schedule;
	}

	public String getShopimgurl() {
		return shopimgurl;
	}

	public String getSponsorid() {
		return sponsorid;
	}

	public String getTicketid() {
		return ticketid;
	}

	public int getType() {
		return type;
	}

	public String getWxprepayinfo() {
		return wxprepayinfo;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setCashierid(int cashierid) {
		this.cashierid = cashierid;
	}

	public void setCostprice(int costprice) {
		this.costprice = costprice;
	}

	public void setCoupon(int coupon) {
		this.coupon = coupon;
	}

	public void setCreatetime(long createtime) {
		this.createtime = createtime;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setEattime(long eattime) {
		this.eattime = eattime;
	}

	public void setEndtime(long endtime) {
		this.endtime = endtime;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setInvisibleorderid(String invisibleorderid) {
		this.invisibleorderid = invisibleorderid;
	}

	public void setLatitude(BigDecimal latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(BigDecimal longitude) {
		this.longitude = longitude;
	}

	public void setObjectTitle(String objectTitle) {
		this.objectTitle = objectTitle;
	}

	public void setObjectid(int objectid) {
		this.objectid = objectid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public void setPreeattime(long preeattime) {
		this.preeattime = preeattime;
	}

	public void setPrepersonnum(int prepersonnum) {
		this.prepersonnum = prepersonnum;
	}

	public void setPreshopid(int preshopid) {
		this.preshopid = preshopid;
	}

	public void setRealmoney(int realmoney) {
		this.realmoney = realmoney;
	}

	/**
	 * Stores any int as given; no range check against the PartySchedule constants happens here.
	 */
	public void setSchedule(int schedule) {
		this.schedule = schedule;
	}

	public void setShopimgurl(String shopimgurl) {
		this.shopimgurl = shopimgurl;
	}

	public void setSponsorid(String sponsorid) {
		this.sponsorid = sponsorid;
	}

	public void setTicketid(String ticketid) {
		this.ticketid = ticketid;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setWxprepayinfo(String wxprepayinfo) {
		this.wxprepayinfo = wxprepayinfo;
	}
}

/*
 * Records one coupon log entry as a serializable bean: a couponid with a couponnum, an orderid, a
 * typeflag, int amount, coupon and costprice values, and a long createtime. The amounts are ints
 * with no unit fixed here, and every setter accepts any value, including negatives.
 */
package com.veldazo.juma001.model;

import java.io.Serializable;

public class CouponLog implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized entries compatible as long as the field layout
	 * stays unchanged.
	 */
	private static final long serialVersionUID = -7470081516841021183L;
	private int id;
	private String couponid;
	private int couponnum;
	private String orderid;
	private int typeflag;
	private int amount;
	private int coupon;
	private long createtime;
	private int costprice;
	public int getId() {
		return id;
	}
	public String getCouponid() {
		return couponid;
	}
	public int getCouponnum() {
		return couponnum;
	}
	public String getOrderid() {
		return orderid;
	}
	public int getTypeflag() {
		return typeflag;
	}
	public int getAmount() {
		return amount;
	}
	public int getCoupon() {
		return coupon;
	}
	public long getCreatetime() {
		return createtime;
	}
	public int getCostprice() {
		return costprice;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setCouponid(String couponid) {
		this.couponid = couponid;
	}
	public void setCouponnum(int couponnum) {
		this.couponnum = couponnum;
	}
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
	public void setTypeflag(int typeflag) {
		this.typeflag = typeflag;
	}
	public void setAmount(int amount) {
		this.amount = amount;
	}
	public void setCoupon(int coupon) {
		this.coupon = coupon;
	}
	public void setCreatetime(long createtime) {
		this.createtime = createtime;
	}
	public void setCostprice(int costprice) {
		this.costprice = costprice;
	}
}

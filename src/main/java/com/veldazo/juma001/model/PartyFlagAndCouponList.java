/*
 * Pairs a Party and its coupon log list with an int result value. Unlike PartyAndCouponList, it
 * does not implement Serializable.
 */
package com.veldazo.juma001.model;

import java.util.List;

public class PartyFlagAndCouponList {

	private List<CouponLog> couponloglist;
	private Party party;
	/**
	 * Primitive int, so an unset value reads as 0 rather than null.
	 */
	private int respInt;
	public List<CouponLog> getCouponloglist() {
		return couponloglist;
	}
	public Party getParty() {
		return party;
	}
	public int getRespInt() {
		return respInt;
	}
	public void setCouponloglist(List<CouponLog> couponloglist) {
		this.couponloglist = couponloglist;
	}
	public void setParty(Party party) {
		this.party = party;
	}
	public void setRespInt(int respInt) {
		this.respInt = respInt;
	}
	
	
}

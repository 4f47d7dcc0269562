/*
 * Serializable pair of one Party and the coupon log entries tied to it, exposed through plain
 * getters and setters.
 */
package com.veldazo.juma001.model;

import java.io.Serializable;
import java.util.List;

public class PartyAndCouponList implements Serializable{
	
	/**
	 * Fixed version id; the contained Party and CouponLog objects must themselves be serializable
	 * for an instance to serialize.
	 */
	private static final long serialVersionUID = -8471634079451726110L;
	private List<CouponLog> couponloglist;
	private Party party;
	public List<CouponLog> getCouponloglist() {
		return couponloglist;
	}
	public Party getParty() {
		return party;
	}
	public void setCouponloglist(List<CouponLog> couponloglist) {
		this.couponloglist = couponloglist;
	}
	public void setParty(Party party) {
		this.party = party;
	}
	
	
}

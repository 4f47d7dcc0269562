/*
 * Wraps a List of CouponLog, null until setCouponloglist runs; the setter stores the given
 * reference.
 */
package com.veldazo.juma001.model;

import java.util.List;

public class CouponLogList {
	private List<CouponLog> couponloglist;

	public List<CouponLog> getCouponloglist() {
		return couponloglist;
	}

	public void setCouponloglist(List<CouponLog> couponloglist) {
		this.couponloglist = couponloglist;
	}
	
}

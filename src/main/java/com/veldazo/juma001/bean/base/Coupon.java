package com.veldazo.juma001.bean.base;

/**
 * A coupon of the user (User.couponList); only the list's size is used.
 */
public class Coupon {
}

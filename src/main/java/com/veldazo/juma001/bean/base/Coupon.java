package com.veldazo.juma001.bean.base;

/**
 * User.couponList 里的优惠券，与 bean.Coupon 是同一份数据。
 */
public class Coupon extends com.veldazo.juma001.bean.Coupon {
}

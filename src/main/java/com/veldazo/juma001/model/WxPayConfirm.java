/*
 * Holds only public static final String constants, the key names for payment request and result
 * parameters plus coupon type codes, with no instance fields or methods.
 */
package com.veldazo.juma001.model;

public class WxPayConfirm {

    /**
     * These are compile-time constants, so code that uses them gets the literal copied in when
     * compiled; changing a value needs those callers recompiled as well.
     */
    public static final String PAY_ID="id";
    public static final String PAY_TRANSACTION_ID="transaction_id";
    public static final String PAY_JMUUID="jmuuid";
    public static final String PAY_DETAIL="detail"; //产品详细
	public static final String PAY_TOTAL="total_fee";
	public static final String PAY_OPENID="openid";
	public static final String PAY_BODY="body";
	public static final String PAY_TRADE_NO="out_trade_no";
	public static final String PAY_TYPE="pay_type";
	public static final String PAY_COUPONNUM="couponnum";
	public static final String PAY_INVISUABLEORDERID="invisibleorderid";
	public static final String PAY_COSTPRICE="costprice";
	//详细描述字段
	public static final String PAY_DEVICE_INFO="device_info";
	public static final String PAY_RESULT_CODE="result_code";
	public static final String PAY_ERR_CODE="err_code";
	public static final String PAY_ERR_CODE_DES="err_code_des";
	public static final String PAY_AMOUNT="amount";
	
	public static final String PAY_LIMIT="limit_pay";
	public static final String PAY_SPBILL="spbill_create_ip";
	public static final String PAY_TIME_START="time_start";
	public static final String PAY_TIME_EXPIRE="time_expire";
	public static final String PAY_BANK_TYPE="bank_type";
    public static final String PAY_SIGN="sign";
	public static final String PAY_GOODS_TAG="goods_tag";
	public static final String PAY_COUPON="coupon";
	public static final String PAY_PRODUCT_ID="product_id";
	public static final String PAY_TIME_END="time_end";
	public static final String PAY_CASH_FEE="cash_fee";
	public static final String PAY_TRADE_TYPE="trade_type";
	
	/**
	 * Type codes are strings, so they must be compared with equals rather than ==; each base code
	 * is followed by its extra variant, birthday 1 then 2, classmate 3 then 4.
	 */
	public static final String TYPE_BIRTHDAY="1"; //生日券
	public static final String TYPE_BIRTHDAY_EXTRA="2"; //生日券额外
	public static final String TYPE_CLASSMATE="3"; //同学券
	public static final String TYPE_CLASSMATE_EXTRA="4"; //同学券额外
	public static final String TYPE_ANYTIME="5"; // 任意时间券
	
										   
}

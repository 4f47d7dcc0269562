/*
 * Holds app-wide constant codes, Intent extra keys and enums, plus the current login token. The
 * token is the only mutable state.
 */
package com.veldazo.juma001.config;

/**
 * 全局常量与当前登录令牌。
 */
public class Constants {

	/** 广告类型：网页 */
	public static final int BANNER_TYPE_WEB = 1;
	/** 广告类型：积分商城 */
	public static final int BANNER_TYPE_INTEGRAL_MAIL = 2;
	/** 广告类型：聚吗攻略 */
	public static final int BANNER_TYPE_JUMA_STRATEGY = 3;

	/** 网页类型：广告 */
	public static final int WEBVIEW_TYPE_BANNER = 1;

	/** 福利页默认显示的标签 */
	public static final String INTENT_PARAM_WELFARE_DEFAULT = "welfare_default";
	/** 商家列表类型 */
	public static final String INTENT_PARAM_SHOP_LIST_TYPE = "shop_list_type";
	/** 商家列表数据 */
	public static final String INTENT_PARAM_SHOP_LIST_STRING = "shop_list_string";
	/** 卡券编号 */
	public static final String INTENT_PARAM_COUPON_ID = "coupon_id";

	/** 应用内提示的类型（按序号存放） */
	public enum AppAlert_Type {
		/**
		 * Stored by ordinal, so new values go at the end. Inserting or reordering would change the
		 * meaning of stored numbers, for example Coupon is 3.
		 */
		Integral, Exp, JumaCoin, Coupon, Gift, Activity
	}

	/** 图片效果 */
	public enum IMAGE_SHADE_TYPE {
		DEFAULT, ROUNDRECT, ROUNDRECT_HALF, CICRLE, BLUR, BLUR_STRONG, BLUR_HALF, BLUR_WEAK,
		SCREEN_WIDTH_EQUAL, SCREEN_WIDTH_HEIGHT_3_4
	}

	/** 登录令牌 */
	private static volatile String appToken;

	/**
	 * Returns null until setAppToken is called. The field is volatile, so a token set on one
	 * thread is seen by readers on any other thread.
	 */
	public static String getAppToken() {
		return appToken;
	}

	public static void setAppToken(String token) {
		appToken = token;
	}
}

/*
 * Defines string keys, grouped by feature: login, banners, meal detail, mall and points, profile,
 * shop list, posts and settings. Each value is its field name in lower case, so a key can be read
 * off its name. The fields are static but not final, so they are not compile-time constants and
 * cannot serve as case labels in a switch statement.
 */
package com.veldazo.juma001.config;

/**
 * Message keys exchanged between screens.
 */
public class MsgConstants {
	/** 登录成功 **/
	public static String LOGIN = "login";
	/** 活动打开广告 **/
	public static String BANNER_CALL_ACTIVITY = "banner_call_activity";
	/** 分享广告 **/
	public static String BANNER_SHARE = "banner_share";
	/** 秒杀广告 **/
	public static String BANNER_SECKILL = "banner_seckill";
	/** 申请秒杀广告栏目 **/
	public static String BANNER_SECKILL_REQUEST = "banner_seckill_request";
	
	/** 套餐详情页给出套餐名称 **/
	public static String MEAL_DETAIL_NAME = "meal_detail_name";
	/** 套餐详情页拨打电话 **/
	public static String MEAL_DETAIL_PHONE = "meal_detail_phone";
	/** 套餐详情页购买套餐 **/
	public static String MEAL_DETAIL_PAY = "meal_detail_pay";
	/** 切换商家列表  **/
	public static String MEAL_DETAIL_SHOP_LIST = "meal_detail_shop_list";
	/** 锁定或者刷新商家列表  **/
	public static String MEAL_DETAIL_INIT_SHOP_LIST = "meal_detail_init_shop_list";
	/** 切换其他商家  **/
	public static String MEAL_DETAIL_OTHER_SHOP = "meal_detail_other_shop";
	
	/** 商城网页选中商品  **/
	public static String MAIL_SET_CHOOSE_GOODS = "mail_set_choose_goods";
	/** 兑换商品   **/
	public static String MAIL_INTEGAL_GOODS = "mail_integal_goods";
	/** 我的积分兑换记录  **/
	public static String MAIL_INTEGAL_RECORDS = "mail_integal_records";
	/** 我的积分明细 **/
	public static String MAIL_INTEGAL_DETAIL = "mail_integal_detail";
	/**
	 * This key has no description, but its value still follows the lower-case-name rule.
	 */
	public static String MAIL_INTEGAL_POST = "mail_integal_post";
	/** 商城网页请求抽奖 **/
	public static String MAIL_TURN_PICK = "mail_turn_pick";
	/** 进入优惠券 **/
	public static String MAIL_ENTER_COUPON = "mail_enter_coupon";
	
	
	/** 我的兑换记录弹出地址 **/
	public static String SHOW_INTEGRAL_ADDRESS_DIALOG = "show_integral_address_dialog";
	
	/** 更新用户信息 **/
	public static String MINE_UPDATE_USER_INFO = "mine_update_user_info";
	/** 更新用户头像 **/
	public static String MINE_UPDATE_USER_PHOTO = "mine_update_user_photo";
	
	
	/** 关闭商家列表 **/
	public static String SHOP_LIST_CLOSE = "shop_list_close";

	/** 启动照相机拍照 **/
	public static String POSTS_CALL_CAMERA = "posts_call_camera";

	/** 选择本地图片 **/
	public static String POSTS_CALL_PHOTO = "posts_call_photo";
	
	/** 发帖成功后刷新列表 **/
	public static String POSTS_LIST_REFRESH ="posts_list_refresh";
	
	/**
	 * This is another undescribed key, and its value matches its name exactly, spelling included.
	 */
	public static String SETTIN_UPDATE_INFO = "settin_update_info";
}

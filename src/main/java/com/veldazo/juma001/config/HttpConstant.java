/*
 * Holds the server addresses, timeouts and endpoint paths for the app's requests. The interface,
 * web and image server fields all start from the same host:port value. The connect timeout is 10
 * 000 ms and the response timeout is 20 000 ms. Every interface path sits under /juma/, and image
 * paths start from /img/. Changing one server field later does not change the other two, because
 * each is its own static field that shares only its starting value.
 */
package com.veldazo.juma001.config;

/**
 * 服务器地址与接口路径。
 * 三个服务器地址都来自同一个设置：系统属性 juma.server（host:port，不带协议），
 * 默认是本机的后台替身 127.0.0.1:8686。接口路径都以 / 开头，直接拼在地址后面。
 * 地址不是 final：同一进程里换了服务器（如测试）时可以改过来。
 */
public class HttpConstant {

	/** 服务器地址的设置名 */
	public static final String SERVER_PROPERTY = "juma.server";

	/**
	 * Read once, when the class is initialised. Setting the property afterwards changes nothing;
	 * the three public fields must be assigned directly. For example, starting with
	 * -Djuma.server=host:9000 makes JUMA_SERVER_IP "host:9000", and the login path then follows it
	 * as host:9000/juma/login.
	 */
	private static final String SERVER = System.getProperty(SERVER_PROPERTY, "127.0.0.1:8686");

	/** 接口服务器 */
	public static String JUMA_SERVER_IP = SERVER;
	/** 网页服务器 */
	public static String JUMA_WEB_SERVER_IP = SERVER;
	/** 图片服务器 */
	public static String JUMA_GRAPHIC_SERVER_IP = SERVER;
	/** 图片根路径 */
	public static final String JUMA_GRAPHIC_ROOT = "/img/";

	/** 连接超时(毫秒) */
	public static final int HTTP_CONNECT_TIME_OUT = 10 * 1000;
	/** 响应超时(毫秒) */
	public static final int HTTP_RESPONSE_TIME_OUT = 20 * 1000;

	/** 登录 */
	public static final String LOGIN = "/juma/login";
	/** 获取用户信息 */
	public static final String GET_USER_INFO = "/juma/get_user_info";
	/** 绑定微信 */
	public static final String WX_BIND = "/juma/wx_bind";
	/** 解绑微信 */
	public static final String WX_UNBIND = "/juma/wx_unbind";

	/** 修改昵称 */
	public static final String MINE_UPDATE_NIKE = "/juma/mine_update_nike";
	/** 修改签名 */
	public static final String MINE_UPDATE_SIGNATURE = "/juma/mine_update_signature";
	/** 修改性别 */
	public static final String MINE_UPDATE_GENDER = "/juma/mine_update_gender";
	/** 修改年龄星座 */
	public static final String MINE_UPDATE_AGE_CONSTELLATION = "/juma/mine_update_age_constellation";
	/** 修改所在地 */
	public static final String MINE_UPDATE_LOCATION = "/juma/mine_update_location";
	/** 修改标签 */
	public static final String MINE_UPDATE_TAG = "/juma/mine_update_tag";
	/** 更换头像 */
	public static final String MINE_REPLACE_IMG = "/juma/mine_replace_img";
	/** 上传动态照片 */
	public static final String MINE_UPDATE_IMG = "/juma/mine_update_img";
	/** 绑定手机号 */
	public static final String MINE_BIND_PHONE = "/juma/mine_bind_phone";
	/** 设置或修改支付密码 */
	public static final String MINE_PAY_PWD = "/juma/mine_pay_pwd";

	/** 首页套餐 */
	public static final String HOME_MEAL_LIST = "/juma/home_meal_list";
	/** 首页主题 */
	public static final String HOME_THEME_LIST = "/juma/home_theme_list";
	/** 首页广告 */
	public static final String HOME_BANNER = "/juma/home_banner";
	/** 节假日 */
	public static final String HOLIDAY_LIST = "/juma/holiday_list";
	/** 套餐的商家 */
	public static final String GET_SHOP_LIST = "/juma/get_shop_list";

	/** 下单 */
	public static final String ORDER_ADD = "/juma/order_add";
	/** 订单详情 */
	public static final String ORDER_DETAIL = "/juma/order_detail";
	/** 订单列表 */
	public static final String ORDER_LIST = "/juma/order_list";
	/** 退款 */
	public static final String ORDER_REFUND = "/juma/order_refund";

	/** 卡券 */
	public static final String COUPON_GET = "/juma/coupon_get";
	/** 礼品 */
	public static final String AWARD_GET = "/juma/award_get";
	/** 卡券可用商家 */
	public static final String COUPON_SHOP_LIST = "/juma/coupon_shop_list";
	/** 积分兑换商品 */
	public static final String INTEGRAL_EXCHANGE = "/juma/integral_exchange";
	/** 积分兑换记录 */
	public static final String INTEGRAL_EXCHANGE_RECORDS = "/juma/integral_exchange_records";
	/** 积分明细 */
	public static final String INTEGRAL_DETAIL = "/juma/integral_detail";

	/** 社区帖子列表 */
	public static final String GET_COMMUNITY_LIST = "/juma/get_community_list";
	/** 帖子图片上传 */
	public static final String POSTS_UPDATE_IMG = "/juma/posts_update_img";
	/** 发帖 */
	public static final String POST_COMMUNITY_POSTS = "/juma/post_community_posts";
	/** 评论列表 */
	public static final String GET_COMMENTS_LIST = "/juma/get_comments_list";
	/** 精彩评论 */
	public static final String GET_BOUTIQUE_COMMENTS_LIST = "/juma/get_boutique_comments_list";
	/** 发表评论 */
	public static final String POST_COMMENTS_POSTS = "/juma/post_comments_posts";
	/** 点赞 */
	public static final String POST_PRAISE = "/juma/post_praise";
	/** 一条评论的全部回复 */
	public static final String GET_REPLY_LIST = "/juma/get_reply_list";
	/** 回复评论或回复 */
	public static final String POST_REPLY_COMMENTS = "/juma/post_reply_comments";

	/** 意见反馈 */
	public static final String APP_SUGGEST = "/juma/app_suggest";

	/** 统计事件 */
	public static final String STAT_EVENT = "/juma/stat_event";
}

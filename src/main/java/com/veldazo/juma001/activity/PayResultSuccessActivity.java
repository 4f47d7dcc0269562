/*
 * Shows the successful-payment screen and sets up sharing to WeChat, Sina Weibo and QQ. onCreate
 * reads the trade number that PayActivity.startPay saved under "last_pay_name" and schedules
 * ShowPayResultTask one second later. It also creates the API object for each platform, and the
 * static share helpers use those objects together with the shared title and description fields.
 * Weibo share responses come back through handleWeiboResponse to the IWeiboHandler.Response
 * callback.
 */
package com.veldazo.juma001.activity;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.veldazo.juma001.R;
import com.veldazo.juma001.util.PrefsStore;
import com.veldazo.juma001.model.ResponseInvitation;

import net.http.callback.ResponseCallback;
import com.tencent.tauth.Tencent;

public class PayResultSuccessActivity extends BaseActivity implements View.OnClickListener,IWeiboHandler.Response,WeiboAuthListener {
	
	
	private Button shareButton;
	TextView orderNoText;
	
	private int shareScene = 1;
	
	// 新浪微博的接口
	Oauth2AccessToken accessToken;

	/** 新浪的分享SSO客户端 */
	SsoHandler ssoHandler;
	/**
	 * onCreate replaces shareTitle with the app name. shareTitleText and shareDescription are the
	 * texts that all three share helpers send.
	 */
	String shareTitle, shareTitleText = "美，好，相聚", shareDescription = "一站式聚会美食服务";
	TextView resultTextOne, resultTextTwo;
	IWXAPI wxApi;
	
	private String savedOutTradeNo;
	private String savedOrderNo;
	
	// 微博的 接口
	IWeiboShareAPI weiboApi;


	private String emptyString = "";

	// 认证管理器
	AuthInfo authInfo;
	
	Tencent tencentApi;


	// 用户发出的邀请请求
	ResponseCallback<ResponseInvitation> responseListener = new InvitationResponseListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_pay_result_success);
		this.setTitleRes(R.string.pay_result);
		this.orderNoText = (TextView) findViewById(R.id.out_trade_no_text);
		// The view with id back_button is held as shareButton, and its clicks go to onClick.
		this.shareButton = (Button) this.findViewById(R.id.back_button);
		this.resultTextOne = (TextView) this.findViewById(R.id.result_text_one);
		this.shareTitle = getString(R.string.app_name);
		this.resultTextTwo = (TextView) this.findViewById(R.id.result_texttwo);

		this.shareButton.setOnClickListener(this);
		// 获取订单交易号

		getIntent();
		PrefsStore prefsStore = new PrefsStore(this, "last_pay_name");
		// Both fields read the same out_trade_no key, so they hold the same value, or an empty
		// string when nothing was stored.
		this.savedOutTradeNo = prefsStore.getString("out_trade_no", "");//读取微信订单信息
		this.savedOrderNo = prefsStore.getString("out_trade_no", "");
		prefsStore.getString("out_trade_no", "");

		// The Handler is created on the main thread here, so ShowPayResultTask runs on the UI
		// thread about one second after creation.
		new Handler().postDelayed(new ShowPayResultTask(this), 1000L);
		
		
		
		// 微信注册
		wxApi = WXAPIFactory.createWXAPI(this, "");

		/** 初始化新浪应用相关资料 */
		this.authInfo = new AuthInfo(this, "", "https://api.weibo.com/oauth2/default.html", "email,direct_messages_read,direct_messages_write,"
									+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
									+ "follow_app_official_microblog"
									+ ",invitation_write");
		// 创建微博 SDK 接口实例
		this.ssoHandler = new SsoHandler(PayResultSuccessActivity.this, this.authInfo);

		// 微博 SDK 分享
		this.weiboApi = WeiboShareSDK.createWeiboAPI(PayResultSuccessActivity.this, "");
		// registerApp runs before any share request. A Weibo response in the intent is handled
		// only when the activity is recreated with saved state.
		weiboApi.registerApp();
		if (savedInstanceState != null) {
			weiboApi.handleWeiboResponse(getIntent(), this);
		}
		
		// 尝试创建qq分享用的API对象
		if (this.tencentApi == null) {
			// 分享接口
			this.tencentApi = Tencent.createInstance("", this);
		}
		

	}

	/**
	 * 分享网页到微信
	 */
	static void shareToWeChat(PayResultSuccessActivity activity, int scene, String webpageUrl) {
		// If WeChat is not installed, only a toast is shown and nothing is sent.
		if (!activity.wxApi.isWXAppInstalled()) {
			Toast.makeText(activity, 2131034415, Toast.LENGTH_LONG).show();
		} else {
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = webpageUrl;
			WXMediaMessage message = new WXMediaMessage(webpage);
			message.title = activity.shareTitleText;
			message.description = activity.shareDescription;
			message.setThumbImage(BitmapFactory.decodeResource(activity.getResources(), 2130837596));
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The transaction string, the current time in milliseconds, tags this request, and
			// scene is passed through unchanged from the caller.
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = message;
			req.scene = scene;
			activity.wxApi.sendReq(req);
		}
	}

	/**
	 * 分享到新浪微博
	 */
	static void shareToWeibo(PayResultSuccessActivity activity, String actionUrl) {
		WeiboMultiMessage message = new WeiboMultiMessage();
		TextObject textObject = new TextObject();
		textObject.text = activity.shareTitleText;
		ImageObject imageObject = new ImageObject();
		// One drawable resource supplies both the image object and the webpage thumbnail, so the
		// post carries text, image and link together.
		imageObject.setImageObject(((BitmapDrawable) activity.getResources().getDrawable(2130837596)).getBitmap());
		WebpageObject webpageObject = new WebpageObject();
		// generateGUID gives the webpage object a new identifier on each share.
		webpageObject.identify = Utility.generateGUID();
		webpageObject.title = activity.shareTitleText;
		webpageObject.description = activity.shareDescription;
		webpageObject.setThumbImage(BitmapFactory.decodeResource(activity.getResources(), 2130837596));
		webpageObject.actionUrl = actionUrl;
		webpageObject.defaultText = "web page";
		message.textObject = textObject;
		message.imageObject = imageObject;
		message.mediaObject = webpageObject;
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = message;
		// The request uses the same authInfo as onCreate, and a WeiboShareAuthListener bound to
		// this activity receives the auth result.
		activity.weiboApi.sendRequest(activity, request, activity.authInfo, "", new WeiboShareAuthListener(activity));
	}

	/**
	 * 分享到QQ
	 */
	static void shareToQQ(PayResultSuccessActivity activity, String targetUrl) {
		// The QQ share carries a title, summary, target link, remote image URL and the app name
		// read from a string resource. QqShareListener receives the result.
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", activity.shareTitleText);
		params.putString("summary", activity.shareDescription);
		params.putString("targetUrl", targetUrl);
		params.putString("imageUrl", "http://203.0.113.10/img/ic_app.png");
		params.putString("appName", activity.getResources().getString(2131034112));
		activity.tencentApi.shareToQQ(activity, params, new QqShareListener(activity));
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * 微博分享请求回调
	 */
	@Override
	public void onResponse(BaseResponse baseResponse) {
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onComplete(Bundle values) {
	}

	@Override
	public void onWeiboException(WeiboException e) {
	}



}

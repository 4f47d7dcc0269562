/*
 * Shows a web page named by the "content" intent extra, titled by "title". When "action" is
 * "share", it reveals a button whose action sheet lists WeChat chat, WeChat moments, QQ and Weibo.
 * The static share helpers read the same "content" extra through HttpClient.localUrl, the
 * shareTitle and shareDescription fields, and the SDK objects created in onCreate, so they depend
 * on onCreate having run. Sheet item clicks go to a ShareItemClickListener built with this
 * activity. Weibo and QQ share results go to WeiboShareAuthListener and QqShareListener, and the
 * Weibo callbacks implemented here do nothing.
 */
package com.veldazo.juma001.activity;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.BaseResponse;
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
import com.tencent.tauth.Tencent;
import com.veldazo.juma001.R;
import com.veldazo.juma001.widget.ActionSheetDialog;

import net.http.HttpClient;

public class WebContentActivity extends BaseActivity implements OnClickListener, IWeiboHandler.Response
	, WeiboAuthListener
{
	
	private WebView webView;
	private ImageView backButton;
	
	//分享
	Tencent tencentAuth;
	IWXAPI wxApi;
	Oauth2AccessToken weiboToken;
	SsoHandler ssoHandler;
	// 微博Web授权类，提供登陆等功能
	AuthInfo weiboAuthInfo;
	//微博接口
	IWeiboShareAPI weiboShareApi;
	/**
	 * Used as the share title by every helper below; the description defaults to a fixed
	 * invitation line.
	 */
	String shareTitle = "";
	String shareDescription = "来自聚吗平台的聚会邀请";

	/**
	 * 分享网页到微信（scene 为会话或朋友圈）
	 */
	static void shareToWeixin(WebContentActivity activity, int scene) {
		// Only WeChat is checked for installation before sharing; if it is missing, the user gets
		// a toast and no request is sent.
		if (!activity.wxApi.isWXAppInstalled()) {
			Toast.makeText(activity, R.string.com_juma001_share_wx_notinstall, Toast.LENGTH_LONG).show();
		} else {
			WXWebpageObject webpageObject = new WXWebpageObject();
			// The link shared is the same address the WebView loaded, taken from the "content"
			// extra.
			webpageObject.webpageUrl = HttpClient.localUrl(activity.getIntent().getStringExtra("content"));
			WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);
			mediaMessage.title = activity.shareTitle;
			mediaMessage.description = activity.shareDescription;
			mediaMessage.setThumbImage(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_juma));
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The current time in milliseconds serves as the transaction id for the request.
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = mediaMessage;
			// The scene comes from the caller and selects chat or moments.
			req.scene = scene;
			activity.wxApi.sendReq(req);
		}
	}

	/**
	 * 分享网页到微博
	 */
	static void shareToWeibo(WebContentActivity activity) {
		WeiboMultiMessage multiMessage = new WeiboMultiMessage();
		TextObject textObject = new TextObject();
		textObject.text = activity.shareTitle;
		ImageObject imageObject = new ImageObject();
		// The cast requires ic_juma to decode as a bitmap drawable.
		imageObject.setImageObject(((BitmapDrawable) activity.getResources().getDrawable(R.drawable.ic_juma)).getBitmap());
		WebpageObject webpageObject = new WebpageObject();
		// A fresh GUID is generated on each share.
		webpageObject.identify = Utility.generateGUID();
		webpageObject.title = activity.shareTitle;
		webpageObject.description = activity.shareDescription;
		webpageObject.setThumbImage(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_juma));
		webpageObject.actionUrl = HttpClient.localUrl(activity.getIntent().getStringExtra("content"));
		webpageObject.defaultText = "web page";
		multiMessage.textObject = textObject;
		multiMessage.imageObject = imageObject;
		multiMessage.mediaObject = webpageObject;
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = multiMessage;
		// Sends with the shared AuthInfo and an empty token; the outcome goes to
		// WeiboShareAuthListener.
		activity.weiboShareApi.sendRequest(activity, request, activity.weiboAuthInfo, "", new WeiboShareAuthListener(activity));
	}

	/**
	 * 分享网页到QQ
	 */
	static void shareToQq(WebContentActivity activity) {
		Bundle params = new Bundle();
		// Sets the request type to 1. Title, summary and target URL reuse the fields and "content"
		// extra used by the other helpers.
		params.putInt("req_type", 1);
		params.putString("title", activity.shareTitle);
		params.putString("summary", activity.shareDescription);
		params.putString("targetUrl", HttpClient.localUrl(activity.getIntent().getStringExtra("content")));
		params.putString("imageUrl", HttpClient.localUrl("http://203.0.113.10/img/ic_juma.png"));
		params.putString("appName", activity.getResources().getString(R.string.app_name));
		activity.tencentAuth.shareToQQ(activity, params, new QqShareListener(activity));
	}
	
	/**
	 * 微博授权回调接口
	 */
	@Override
	public void onComplete(Bundle values) {
	}
	
	@Override
	public void onCancel() {
		
	}

	@Override
	public void onWeiboException( WeiboException e) {
		
	}

	@Override
	public void onClick( View v) {
		// Each click builds a new sheet with four items in a fixed order (WeChat chat, moments,
		// QQ, Weibo), all sharing one listener.
		if( v == backButton) {
			ActionSheetDialog actionSheetDialog = new ActionSheetDialog( this);
			ShareItemClickListener itemlickListener = new ShareItemClickListener( this);
			ActionSheetDialog sheetBuilder = actionSheetDialog.builder();
			getString( R.string.com_juma001_share_title);
			sheetBuilder.hideTitle().setCancelable(false);
			actionSheetDialog.setCancelable(true);
			actionSheetDialog.addItem( this.getString( R.string.com_juma001_share_weixin_item), 
					getResources().getDrawable( R.drawable.icon_dialog_share_weixin), itemlickListener);
			actionSheetDialog.addItem( this.getString( R.string.com_juma001_share_friendscirle_item), 
					getResources().getDrawable( R.drawable.icon_dialog_share_friendscircle), itemlickListener);
			actionSheetDialog.addItem( this.getString( R.string.com_juma001_share_qq_item), 
					getResources().getDrawable( R.drawable.icon_dialog_share_qq), itemlickListener);
			actionSheetDialog.addItem( this.getString( R.string.com_juma001_share_weibo_item), 
					getResources().getDrawable( R.drawable.icon_dialog_share_weibo), itemlickListener);
			actionSheetDialog.show();
		}
	}

	@Override
	protected void onCreate( Bundle savedInstanceState) {
		super.onCreate( savedInstanceState);
		setContentView( R.layout.activity_webcontent_layout);
		setTitleText( getIntent().getStringExtra("title"));
		this.backButton = (ImageView) findViewById( R.id.title_right_backbtn);
		this.backButton.setOnClickListener( this);
		// The null check comes first, so a missing "action" leaves the button at its layout
		// default.
		if( this.getIntent().getStringExtra("action")!=null 
				&& this.getIntent().getStringExtra("action").equals( "share") ) {//分享
			backButton.setVisibility( View.VISIBLE);
		}
		//初始化webview
		webView = (WebView) findViewById( R.id.activity_web_content);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.getSettings().setBuiltInZoomControls( false);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// Removes a JavaScript interface by this exact name before any page is loaded.
		webView.removeJavascriptInterface("searchBoxJavaBredge_");
		WebSettings webSettings = webView.getSettings();
		// 自适应屏幕
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		webView.setBackgroundColor( Color.WHITE);
		// The same "content" value is later reused as the share link.
		webView.loadUrl( HttpClient.localUrl( getIntent().getStringExtra("content")));
		
		//微博接口
		weiboShareApi = WeiboShareSDK.createWeiboAPI( this, "");
		weiboShareApi.registerApp();
		// handleWeiboResponse is called only when the activity is recreated from saved state.
		if ( savedInstanceState != null ) { 
			weiboShareApi.handleWeiboResponse( getIntent(), this);
        }
		//QQ接口
		if (this.tencentAuth==null) {
			// Created once per instance, because the field starts out null.
			this.tencentAuth = Tencent.createInstance( "", this);
		}
		//微信接口
		wxApi = WXAPIFactory.createWXAPI( this, "");
		//创建授权认证信息
		this.weiboAuthInfo = new AuthInfo( this, "", "https://api.weibo.com/oauth2/default.html",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		this.ssoHandler = new SsoHandler( WebContentActivity.this, weiboAuthInfo);
	}

	@Override
	public void onResponse(BaseResponse response) {
		
	}

}

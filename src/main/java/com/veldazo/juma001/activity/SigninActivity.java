/*
 * Runs a sign-in screen where the user logs in with a phone number and an SMS code, with three
 * alternatives: account sign-in, WeChat authorization, or reading the user protocol. Every view's
 * click goes through the single onClick. For phone login it checks the input, then sends an HTTP
 * request whose result is handled by a callback object built around this activity. WeChat
 * authorization results reach onResp through wxApi.handleIntent, which is called both in onCreate
 * and in onNewIntent; an OK result with a code is exchanged for a server login, and the screen
 * then finishes. A broadcast receiver for the WeChat-auth-finish action is registered in onCreate
 * and unregistered in onDestroy, so these two calls must stay paired.
 */
package com.veldazo.juma001.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.veldazo.juma001.R;
import com.veldazo.juma001.app.ActivityTracker;
import com.veldazo.juma001.model.BaseResp;
import com.veldazo.juma001.model.BaseRespOfInt;
import com.veldazo.juma001.util.DateFormatter;
import com.veldazo.juma001.widget.LoadingDialog;
import net.http.HttpClient;

import java.util.Map;

public class SigninActivity extends Activity implements OnClickListener, IWXAPIEventHandler {

	/**
	 * Set to this activity in onCreate.
	 */
	Context context;
	private EditText phoneInput;
	private EditText codeInput;
	Button sendCodeButton;
	private Button loginButton;
	private TextView signinHintText;
	private ImageView weixinIcon;
	private TextView closeText;
	private TextView protocolText;
	String phoneNumber;
	/**
	 * A new dialog is created and shown on each valid login click.
	 */
	LoadingDialog loadingDialog;	
	private IWXAPI wxApi;
	/**
	 * The timer, text watcher and receiver are each built once per instance and each holds a
	 * reference to this activity.
	 */
	CountDownTimer countdownTimer = new SigninCodeTimer(this);
	TextWatcher phoneTextWatcher = new PhoneTextWatcher(this);
	BroadcastReceiver wxReceiver = new WxAuthReceiver(this);

	/**
	 * 登录成功，返回结果并关闭页面
	 */
	static void finishWithSuccess(SigninActivity activity) {
		// Result code 1 with state "success" is the same pair that onActivityResult below accepts,
		// so a screen that started this one for a result can react the same way.
		Intent intent = new Intent();
		intent.putExtra("state", "success");
		activity.setResult(1, intent);
		activity.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Fires for any request whose result code is 1, in practice the account sign-in started
		// with request 1; such a result must carry a "state" extra, and only "success" closes this
		// screen as well.
		if (resultCode==1 && data.getStringExtra("state").equals("success")) {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		// Clicks on the two inputs are registered but trigger nothing.
		if (v == phoneInput) {
		} else if (v == codeInput) {
		} else if( v == loginButton){//登录按键
			//验证输入是否合法
			if ( phoneInput.getText().toString().isEmpty()) {
				Toast.makeText(getBaseContext(), R.string.err_hint_phonenumber_null, Toast.LENGTH_SHORT).show();
				return;
			}
			// Checks run in order: empty phone, malformed phone, then empty code. The first
			// failure shows its toast and returns before any dialog or request starts.
			if( !DateFormatter.isValidPhoneNumber( phoneInput.getText().toString()) ) {
				Toast.makeText(getBaseContext(), R.string.err_hint_phonenumber_invalid, Toast.LENGTH_SHORT).show();
				return;
			}
			if ( codeInput.getText().toString().isEmpty() ) {
				Toast.makeText(getBaseContext(), R.string.err_hint_code_null, Toast.LENGTH_SHORT).show();
				return;
			}
			//可以登录，验证码由服务器校验
			//统计
			MobclickAgent.onEvent(this, "signin_bymessage_ok_click");	
			//loading
			loadingDialog = new LoadingDialog(this, getResources().getString( R.string.con_message_loading));
			loadingDialog.show();
			//关闭键盘
			InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE); 
			// Needs a focused view to supply the window token. In the request below, the phone
			// text goes into the query as typed, while the code passes through Uri.encode, so a
			// code "a b" is sent as "a%20b".
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
			//登录回调
			CodeLoginCallback loginCallback = new CodeLoginCallback(this);
			//执行登录操作	
			HttpClient.with(this)
					.load("https://203.0.113.10:8443/JumaServer/login?phonenum={0}&code={1}".replace("{0}", phoneInput.getText().toString()).replace("{1}", Uri.encode(codeInput.getText().toString())))
					.as(BaseResp.class)//返回类型
					.params((Map<String, String>) null)
					.execute(loginCallback);
		} else if( v == sendCodeButton){//获取验证码
			//校验输入是否合法
			if ( phoneInput.getText().toString().isEmpty()) {
				// Unlike login, this branch has no early returns; the if/else chain alone keeps
				// invalid numbers from reaching the request.
				Toast.makeText(getBaseContext(), R.string.err_hint_phonenumber_null, Toast.LENGTH_SHORT).show();
			}
			else if( !DateFormatter.isValidPhoneNumber( phoneInput.getText().toString()) ) {
				Toast.makeText(getBaseContext(), R.string.err_hint_phonenumber_invalid, Toast.LENGTH_SHORT).show();
			}else {
				//拉取验证码
				if ( !phoneInput.getText().toString().isEmpty()) {
					// Reached only for a non-empty, well-formed number. The response is parsed as
					// BaseRespOfInt and handed to SendCodeCallback.
					MobclickAgent.onEvent(this, "signin_bymessage_code_click");					
					String phoneNumber = phoneInput.getText().toString();
					SendCodeCallback sendCodeCallback = new SendCodeCallback(this);				
					//请求验证码，验证码由服务器生成
					HttpClient.with(this)
							.load("https://203.0.113.10:8443/JumaServer/sendsms?phonenum={0}".replace("{0}", phoneNumber))
							.as(BaseRespOfInt.class)//返回类型
							.params((Map<String, String>) null)
							.execute(sendCodeCallback);
				}else{
					Toast.makeText(getBaseContext(), R.string.err_hint_code_null, Toast.LENGTH_SHORT).show();
				}
			}
		}else if( v == signinHintText ){//帐号登录
			// Request code 1 ties this launch to onActivityResult, which closes this screen when
			// the account screen returns 1 with state "success".
			Intent intent = new Intent( getBaseContext(), SigninAccountActivity.class);
			startActivityForResult( intent, 1);
		}else if( v == weixinIcon ){//微信登录
			// Checks that the WeChat package is installed before building the auth request, so a
			// missing app yields a toast instead of a request.
			if( !DateFormatter.isAppInstalled(this, "com.tencent.mm")) {
				Toast.makeText(this, R.string.hint_wx_notinstall, Toast.LENGTH_SHORT).show();
				return;
			}
			//统计
			MobclickAgent.onEvent(this, "signin_bymessage_weixin_click");
			// Asks for user-info scope. The answer comes back through handleIntent into onResp,
			// not as a return value here.
			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "none";
			this.wxApi.sendReq(req);		
		}else if( v == closeText ) {
			finish();
		} else if( v == protocolText ) {
			// The "content" extra is the page that WebContentActivity loads. Here it is a bundled
			// asset, and no "action" extra is given, so that screen does not reveal its share
			// button.
			Intent intent = new Intent();  
	        intent.setClass(this, WebContentActivity.class);  
	        intent.putExtra("title", protocolText.getText().toString());
	        intent.putExtra("type", "");
	        intent.putExtra("content", "file:///android_asset/userprotocol.html");  
	        startActivity(intent); 
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme is applied before setContentView so the inflated views pick it up.
		setTheme( android.R.style.Theme_Light_NoTitleBar );
		context = this;
		setContentView( R.layout.activity_signin);
		this.phoneInput = (EditText) findViewById(R.id.activity_signin_phone_input);
		this.codeInput = (EditText) findViewById(R.id.activity_signin_code_input);
		this.sendCodeButton = (Button) findViewById(R.id.activity_signin_code_button);
		this.loginButton = (Button) findViewById(R.id.activity_signin_button);
		this.signinHintText = (TextView) findViewById(R.id.activity_signin_hint);
		this.weixinIcon = (ImageView) findViewById(R.id.activity_signin_icon_weixin);
		this.closeText = (TextView) findViewById(R.id.title_right_text);
		this.protocolText = (TextView) findViewById(R.id.activity_signin_protocol);
		// setFlags replaces every paint flag with underline alone, which is why anti-aliasing is
		// switched back on in the next line.
		this.protocolText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG );
		protocolText.getPaint().setAntiAlias(true);//抗锯齿
		//设置点击监听
		this.phoneInput.setOnClickListener(this);
		this.codeInput.setOnClickListener(this);
		this.sendCodeButton.setOnClickListener(this);
		this.loginButton.setOnClickListener(this);
		this.signinHintText.setOnClickListener(this);
		this.weixinIcon.setOnClickListener(this);
		this.closeText.setOnClickListener(this);
		this.protocolText.setOnClickListener(this);
		//设置输入监控
		this.phoneInput.addTextChangedListener(phoneTextWatcher);
		//修正字符格式
		SpannableString spannableString = new SpannableString(this.signinHintText.getText().toString() );
		ForegroundColorSpan span1 = new ForegroundColorSpan( getResources().getColor( R.color.cm_color_white));
		// Colours the first five characters white and the rest grey, so the hint text must be at
		// least five characters long or setSpan throws. For an 8-character hint, 0–5 is white and
		// 5–8 is grey.
		spannableString.setSpan(span1, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ForegroundColorSpan span2 = new ForegroundColorSpan( getResources().getColor( R.color.cm_color_text_secondary_d2));
		spannableString.setSpan(span2, 5, this.signinHintText.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		signinHintText.setText(spannableString);
		// Creating and registering the API, then passing the launch intent to handleIntent, lets
		// an authorization result that started this activity reach onResp.
		wxApi = WXAPIFactory.createWXAPI(this, "", true);
		wxApi.registerApp("");
		wxApi.handleIntent(getIntent(), this);
		// The action name comes from a string resource, so the sender of the broadcast must use
		// the same resource value.
		IntentFilter intentFilter = new IntentFilter(getString(R.string.com_juma001_wxauth_finish));
		registerReceiver(wxReceiver, intentFilter);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Balances the addActivity in onResume; addActivity runs on every resume, but removal
		// happens only here.
		ActivityTracker.getInstance().removeActivity(this);
		unregisterReceiver(wxReceiver);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this intent; handleIntent then dispatches
		// any WeChat request or response to onReq or onResp.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		ActivityTracker.getInstance().addActivity(this);
	}

	@Override
	public void onReq(BaseReq req) {
		req.getType();
	}

	@Override
	public void onResp(com.tencent.mm.sdk.modelbase.BaseResp resp) {
		// authCode stays null when resp is not a SendAuth.Resp, because the failed cast is caught.
		String authCode = null;
		try {
			SendAuth.Resp authResp = (SendAuth.Resp) resp;
			authCode = authResp.code;
		} catch (Exception e) {
		}
		switch (resp.errCode) {
		case com.tencent.mm.sdk.modelbase.BaseResp.ErrCode.ERR_OK:
			// Only an OK result that carries a code sends the wxlogin request. The code is placed
			// into the query without encoding, and the result goes to WxLoginCallback.
			if (authCode!=null) {
				//微信登录
				WxLoginCallback loginCallback = new WxLoginCallback(this);
				HttpClient.with(this)
						.load("https://203.0.113.10:8443/JumaServer/wxlogin?code={0}".replace("{0}", authCode))
						.as(BaseResp.class)//返回类型
						.params((Map<String, String>) null)
						.execute(loginCallback);
			}
			break;
		case com.tencent.mm.sdk.modelbase.BaseResp.ErrCode.ERR_USER_CANCEL:
			break;
		case com.tencent.mm.sdk.modelbase.BaseResp.ErrCode.ERR_AUTH_DENIED:
			break;
		default:
			break;
		}
		// Every response (OK, cancelled, denied or other) closes the screen, in the OK case right
		// after the login request has been dispatched.
		finish();
	}

}

package com.veldazo.juma001.ui.activitys;

import android.os.Bundle;
import android.view.View;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.veldazo.juma001.R;
import com.veldazo.juma001.ui.base.AbstractAppCompatActivity;

/**
 * Login screen. The app logs in with WeChat: the button asks WeChat for an authorisation code,
 * and wxapi.WXEntryActivity receives the code and finishes the login with the server.
 */
public class LoginActivity extends AbstractAppCompatActivity {

    private IWXAPI mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The third argument asks the SDK to check WeChat's signature. The same id must be
        // registered before any request is sent.
        mApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mApi.registerApp("YOUR_WECHAT_APP_ID");
        findViewById(R.id.login_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginWeiXin();
            }
        });
    }

    private void loginWeiXin() {
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for access to the user's profile as well as the openid.
        req.scope = "snsapi_userinfo";
        // WeChat sends state back unchanged with the code. A fixed value is used here.
        req.state = "none";
        mApi.sendReq(req);
    }
}

/*
 * Receives WeChat SDK callbacks and routes each response. onCreate and onNewIntent hand the intent
 * to the SDK, which calls onResp. A login reply goes to an existing SigninActivity when one is
 * tracked; a payment reply closes the order screens through the event bus and opens
 * PayResultActivity; any other reply turns its error code into a toast. A successful login code is
 * sent to the server either to log in or to bind the account, as JuMaMain.isBindWeixin chooses,
 * and every branch of onResp finishes this activity.
 */
package com.veldazo.juma001.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.veldazo.juma001.JuMaMain;
import com.veldazo.juma001.R;
import com.veldazo.juma001.activity.SigninActivity;
import com.veldazo.juma001.app.ActivityTracker;
import com.veldazo.juma001.bean.DataCenter;
import com.veldazo.juma001.config.HttpConstant;
import com.veldazo.juma001.config.MsgConstants;
import com.veldazo.juma001.netwrok.ErrorMsgHandler;
import com.veldazo.juma001.netwrok.HttpClient;
import com.veldazo.juma001.netwrok.HttpResultHandler;
import com.veldazo.juma001.notification.patterns.Facade;
import com.veldazo.juma001.ui.activitys.MainActivity;
import com.veldazo.juma001.ui.activitys.PayResultActivity;
import com.veldazo.juma001.ui.base.AbstractAppCompatActivity;
import com.veldazo.juma001.ui.otto.BusProvider;
import com.veldazo.juma001.ui.otto.events.PayActivityFinishEvent;
import com.veldazo.juma001.ui.otto.events.RePayActivityFinishEvent;
import com.veldazo.juma001.widget.sweetAlert.Alert;
import com.veldazo.juma001.widget.sweetAlert.SweetAlertDialog;

import timber.log.Timber;

public class WXEntryActivity extends AbstractAppCompatActivity implements IWXAPIEventHandler {

    /**
     * SDK handle built in onCreate; onNewIntent uses it again for each new intent.
     */
    private IWXAPI api;
    /**
     * Response types compared with baseResp.getType() in onResp.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1;
    private static final int RETURN_MSG_TYPE_SHARE = 2;
    private static final int RETURN_MSG_TYPE_PAY = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        Timber.tag("JUMA001-WXEntryActivity");
        ButterKnife.bind(this);
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //通过调用setIntent(Intent)将当前的Intent更新
        setIntent(intent);
        // The setIntent call just above matters because the login branch of onResp copies
        // getIntent(); without it, the forwarded intent would carry the earlier response.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 旧版登录页发起的微信登录：把回应交给它（onNewIntent），由它自己登录。
        if (baseResp.getType() == RETURN_MSG_TYPE_LOGIN && ActivityTracker.getInstance().contains(SigninActivity.class)) {
            // Copying getIntent() keeps the SDK's response extras while setClass retargets the
            // copy; CLEAR_TOP also removes activities stacked above SigninActivity.
            startActivity(new Intent(getIntent()).setClass(this, SigninActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
            return;
        }
        // 支付结果：关闭下单/重新支付页，由支付结果页按 errCode（0 成功，-1 失败，其他为取消）显示。
        if (baseResp.getType() == RETURN_MSG_TYPE_PAY) {
            BusProvider.getInstance().post(new PayActivityFinishEvent());
            BusProvider.getInstance().post(new RePayActivityFinishEvent());
            Intent intent = new Intent(this, PayResultActivity.class);
            // The result screen receives pay way 1 and the raw errCode, unchanged.
            intent.putExtra("juma001_pay_way", 1);
            intent.putExtra("juma001_pay_result", baseResp.errCode);
            startActivity(intent);
            finish();
            return;
        }
        // Zero is not a string resource. It stays zero when the type is OK but neither share nor
        // login, or when the login code is null, and then no toast is shown.
        int result = 0;
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                switch (baseResp.getType()) {
                    case RETURN_MSG_TYPE_SHARE:
                        result = R.string.errcode_share_success;
                        break;
                    case RETURN_MSG_TYPE_LOGIN:
                        // The cast holds because this case is reached only for login-type
                        // responses.
                        String code = ((SendAuth.Resp) baseResp).code;
                        if (code != null) {
                            if (JuMaMain.isBindWeixin) {
                                bindWeiXinCode(code);
                                // The toast is chosen when the code is sent, not from the server's
                                // reply.
                                result = R.string.errcade_authoriation_success;
                            } else {
                                postWeiXinCode(code);
                                result = R.string.errcode_login_success;
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = R.string.errcode_cancel;
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = R.string.errcode_deny;
                break;
            default:
                result = R.string.errcode_unknown;
                break;
        }
        if (result != 0) {
            Toast.makeText(this, result, Toast.LENGTH_LONG).show();
        }
        // Runs for every response that reaches the switch; on login success the request callback
        // in postWeiXinCode also opens MainActivity and calls finish.
        this.finish();
    }

    /**
     * Sends the auth code to the login endpoint as pid 3 with the code under params. On success it
     * parses the reply text as JSON, logs its headImg field, opens MainActivity and finishes this
     * activity.
     */
    private void postWeiXinCode(String code) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pid", 3);
        jsonObject.put("params", code);

        HttpResultHandler httpResultHandler = new HttpResultHandler(jsonObject, true) {

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                String headImg = JSON.parseObject(data.toString()).getString("headImg");
                Timber.d("headImg=====" + headImg);
                WXEntryActivity.this.startActivity(new Intent(WXEntryActivity.this, MainActivity.class));
                WXEntryActivity.this.finish();
            }
        };
        HttpClient.getInstance().request(HttpConstant.LOGIN, httpResultHandler);
    }

    /**
     * First registers a handler for server code 47 that shows a warning that this WeChat account
     * is already bound, with a confirm listener that does nothing. Then it posts the code under
     * the key code to the bind endpoint.
     */
    private void bindWeiXinCode(String code) {
        ErrorMsgHandler.registerFliterCode(47L, new HttpResultHandler() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                Alert.showWarnDialog("当前微信已经绑定。您需要登录此账户解绑微信才能绑定到当前账户哦",
                        new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                            }
                        });
            }
        });

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("code", code);

        HttpResultHandler httpResultHandler = new HttpResultHandler(jsonObject, true) {

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // Clearing the flag makes the next login reply log in instead of binding; the
                // cached user is then marked bound with 1, a toast is shown and SETTIN_UPDATE_INFO
                // is sent through Facade.
                JuMaMain.isBindWeixin = false;
                DataCenter.getInstance().getUser().setIsBindWx(1);
                Toast.makeText(WXEntryActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                Facade.getInstance().sendNotification(MsgConstants.SETTIN_UPDATE_INFO);
            }

        };
        HttpClient.getInstance().request(HttpConstant.WX_BIND, httpResultHandler);
    }
}

// Stand-in for the WeChat SDK (libammsdk) API implementation behind com.tencent.mm.sdk.openapi.IWXAPI.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.UUID;

/**
 * Answers as the WeChat app does: sendReq starts the app's <package>.wxapi.WXEntryActivity with
 * an intent that handleIntent turns into the response. Sign-in answers OK with a fresh code,
 * share answers OK, payment answers ERR_USER_CANCEL unless WXPayStandIn.setPaidForTest(true).
 */
class StandInWXAPI implements IWXAPI {

    static final String EXTRA_TYPE = "standin_wx_resp_type";
    static final String EXTRA_ERR_CODE = "standin_wx_resp_errcode";
    static final String EXTRA_CODE = "standin_wx_resp_code";

    private final Context context;

    StandInWXAPI(Context context, String appId) {
        this.context = context;
    }

    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
            return false;
        }
        BaseResp resp;
        switch (intent.getIntExtra(EXTRA_TYPE, 0)) {
            case SendAuth.TYPE:
                SendAuth.Resp authResp = new SendAuth.Resp();
                authResp.code = intent.getStringExtra(EXTRA_CODE);
                resp = authResp;
                break;
            case SendMessageToWX.TYPE:
                resp = new SendMessageToWX.Resp();
                break;
            case PayReq.TYPE:
                resp = new PayResp();
                break;
            default:
                return false;
        }
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
        handler.onResp(resp);
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (context == null) {
            return false;
        }
        Intent intent = new Intent();
        String packageName = context.getPackageName();
        intent.setComponent(new ComponentName(packageName, packageName + ".wxapi.WXEntryActivity"));
        intent.putExtra(EXTRA_TYPE, req.getType());
        if (req instanceof SendAuth.Req) {
            intent.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
            intent.putExtra(EXTRA_CODE, "wxcode-" + UUID.randomUUID());
        } else if (req instanceof SendMessageToWX.Req) {
            intent.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
        } else if (req instanceof PayReq) {
            intent.putExtra(EXTRA_ERR_CODE,
                    WXPayStandIn.isPaid() ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL);
        } else {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /**
     * Always true in this stub, unlike the WeChat SDK, which reports whether WeChat is installed.
     */
    @Override
    public boolean isWXAppInstalled() {
        return true;
    }

    /**
     * Always true in this stub, unlike the WeChat SDK, which checks that the installed WeChat
     * supports the API.
     */
    @Override
    public boolean isWXAppSupportAPI() {
        return true;
    }
}

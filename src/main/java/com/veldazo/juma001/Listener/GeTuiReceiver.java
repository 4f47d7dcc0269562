/*
 * Receives Getui push broadcasts and applies their pass-through JSON messages to the signed-in
 * user. onReceive decodes the payload and passes its id and data object to callReceiverAction.
 * That method updates the DataCenter user, queues AppAlertManager alerts, then sends
 * MINE_UPDATE_USER_INFO and asks for the next alert. bindAlias separately ties the push client to
 * the current user's id.
 */
package com.veldazo.juma001.Listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.PushConsts;
import com.igexin.sdk.PushManager;
import com.veldazo.juma001.bean.DataCenter;
import com.veldazo.juma001.bean.User;
import com.veldazo.juma001.config.Constants;
import com.veldazo.juma001.config.MsgConstants;
import com.veldazo.juma001.notification.patterns.Facade;
import com.veldazo.juma001.ui.base.ActivityManager;
import com.veldazo.juma001.ui.dialog.appAlert.AppAlertManager;

public class GeTuiReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));
        // Only GET_MSG_DATA is handled; every other action falls through to the empty default.
        switch (bundle.getInt("action")) {

            case PushConsts.GET_MSG_DATA:
                // 获取透传数据
                byte[] payload = bundle.getByteArray("payload");

                if (payload != null) {
                    // The bytes are decoded with the platform default charset, and the JSON is
                    // read for an int id and a data object.
                    String data = new String(payload);
                    // Any exception from parsing or from callReceiverAction is caught and ignored,
                    // so changes made before it stay applied.
                    try {
                        JSONObject jsonObject = JSON.parseObject(data);
                        callReceiverAction(jsonObject.getIntValue("id"),jsonObject.getJSONObject("data"));
                    }catch (Exception e){}
                }
                break;
            default:
                break;
        }
    }


    /**
     * Binds "getui" plus the user id, so id 42 gives getui42. A user must already be in
     * DataCenter, because getUser() is used without a check.
     */
    public static void bindAlias(){
        Context context= ActivityManager.getCurContext();
        String alias="getui"+ DataCenter.getInstance().getUser().getId();
        boolean isSuccess=PushManager.getInstance().bindAlias(context,alias);
        Log.v("bindAlias",""+isSuccess);
    }


    /**
     * The user's values are read before the switch so the increase can be shown. For example, with
     * integral 120, a 10000 message carrying 200 queues an Integral alert of 80 and stores 200,
     * while an equal or lower value is stored silently. Without a user the originals stay 0, so a
     * positive value still queues an alert but nothing is stored.
     */
    private void callReceiverAction(int msgId,JSONObject data){

        User user=DataCenter.getInstance().getUser();

        int orgIntegral=0,orgExp=0;
        long orgCoin=0;
        if(user!=null){
            orgIntegral=user.getIntegral();
            orgExp=user.getVipExp();
            orgCoin=user.getJumaCoin();
        }

        switch (msgId){
            case PushMessageConstants.P_MSG_10000:{   //调整积分
                int integral=data.getIntValue("integral");
                if(orgIntegral<integral){
                    AppAlertManager.pushAppAlertCache(Constants.AppAlert_Type.Integral.ordinal(),(integral-orgIntegral));
                }
                if(user!=null){
                    user.setIntegral(integral);
                }
                break;
            }
            case PushMessageConstants.P_MSG_10001:{   //调整经验值
                int exp=data.getIntValue("exp");
                if(orgExp<exp){
                    AppAlertManager.pushAppAlertCache(Constants.AppAlert_Type.Exp.ordinal(),(exp-orgExp));
                }
                if(user!=null){
                    user.setVipExp(exp);
                }
                break;
            }
            case PushMessageConstants.P_MSG_10002:{   //调整账户余额
                int coin=data.getIntValue("jumaCoin");
                if(orgCoin<coin){
                    AppAlertManager.pushAppAlertCache(Constants.AppAlert_Type.JumaCoin.ordinal(),(coin-orgCoin));
                }
                if(user!=null){
                    user.setJumaCoin(coin);
                }
                break;
            }
            // These three cases only queue an alert with a string from data; the activity case
            // reads image, not name.
            case PushMessageConstants.P_MSG_10003:{//卡券
                String couponName=data.getString("name");
                AppAlertManager.pushAppAlertCache(Constants.AppAlert_Type.Coupon.ordinal(),couponName);
                break;
            }
            case PushMessageConstants.P_MSG_10004:{//礼品
                String giftName=data.getString("name");
                AppAlertManager.pushAppAlertCache(Constants.AppAlert_Type.Gift.ordinal(),giftName);
                break;
            }
            case PushMessageConstants.P_MSG_10005:{//活动
                String activityName=data.getString("image");
                AppAlertManager.pushAppAlertCache(Constants.AppAlert_Type.Activity.ordinal(),activityName);
                break;
            }
        }

        // Runs for any id, including unmatched ones, so listeners refresh user info and queued
        // alerts advance on every message.
        Facade.getInstance().sendNotification(MsgConstants.MINE_UPDATE_USER_INFO);

        AppAlertManager.noticeShowNextAlert();

    }


}

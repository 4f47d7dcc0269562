/*
 * Queues alert requests and shows them one per call on the current top activity. pushAppAlertCache
 * appends a type ordinal and a payload as a JSON object. noticeShowNextAlert builds the dialog for
 * the head entry, fills it from the payload, shows it and only then drops the entry. Each alert's
 * dismiss calls removeAlert, which calls noticeShowNextAlert again, so closing one alert brings up
 * the next until the queue is empty.
 */
package com.veldazo.juma001.ui.dialog.appAlert;

import android.app.Dialog;

import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.config.Constants;
import com.veldazo.juma001.ui.base.ActivityManager;

import java.util.ArrayList;
import java.util.List;

public class AppAlertManager{

    /**
     * Pending alerts in arrival order, shared statically by all callers; index 0 is the next one
     * shown.
     */
    private static List<JSONObject> dialogCache=new ArrayList<>();

    //region 类方法

    public static void pushAppAlertCache(int type,Object value){
        // Only queues. Nothing appears until noticeShowNextAlert runs, for example from the
        // dismiss of an alert already on screen. type must be an ordinal of
        // Constants.AppAlert_Type, since it is read back through values()[type].
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("type",type);
        jsonObject.put("value",value);
        dialogCache.add(jsonObject);
    }

    private static Dialog createDialog(Constants.AppAlert_Type type){
        Dialog dialog=null;
        // Returns null when there is no top activity or it is finishing; a type outside the six
        // cases also leaves null.
        if(ActivityManager.getTopActivity()==null || ActivityManager.getTopActivity().isFinishing()){
            dialog=null;
        }else{
            switch (type){
                case Integral:
                    dialog=new IntegralAlert(ActivityManager.getTopActivity());
                    break;
                case Exp:
                    dialog=new ExpAlert(ActivityManager.getTopActivity());
                    break;
                case JumaCoin:
                    dialog=new JumaCoinAlert(ActivityManager.getTopActivity());
                    break;
                case Coupon:
                    dialog=new CouponAlert(ActivityManager.getTopActivity());
                    break;
                case Gift:
                    dialog=new GiftAlert(ActivityManager.getTopActivity());
                    break;
                case Activity:
                    dialog=new ActivityAlert(ActivityManager.getTopActivity());
                    break;
            }
        }
        return dialog;
    }

    public static void noticeShowNextAlert(){
        if(dialogCache.size()>0){
            JSONObject alertModel=dialogCache.get(0);
            // Maps the stored int back by ordinal, e.g. 0 selects the first declared
            // AppAlert_Type; an index outside the enum throws.
            Constants.AppAlert_Type type= Constants.AppAlert_Type.values()[alertModel.getIntValue("type")];
            Dialog dialog=createDialog(type);
            // A null dialog leaves the head entry queued, so it is retried on the next call.
            if(dialog!=null){
                switch (type){
                    case Integral:
                        IntegralAlert integralAlert=(IntegralAlert)dialog;
                        integralAlert.setIntegral(alertModel.getInteger("value"));
                        integralAlert.show();
                        break;
                    case Exp:
                        ExpAlert expAlert=(ExpAlert)dialog;
                        expAlert.setExp(alertModel.getInteger("value"));
                        expAlert.show();
                        break;
                    case JumaCoin:
                        JumaCoinAlert jumaCoinAlert=(JumaCoinAlert)dialog;
                        jumaCoinAlert.setCoin(alertModel.getLongValue("value"));
                        jumaCoinAlert.show();
                        break;
                    case Coupon:
                        CouponAlert couponAlert=(CouponAlert)dialog;
                        couponAlert.setCouponName(alertModel.getString("value"));
                        couponAlert.show();
                        break;
                    case Gift:
                        GiftAlert giftAlert=(GiftAlert)dialog;
                        giftAlert.setGiftName(alertModel.getString("value"));
                        giftAlert.show();
                        break;
                    case Activity:
                        ActivityAlert activityAlert=(ActivityAlert)dialog;
                        activityAlert.setActivityImage(alertModel.getString("value"));
                        activityAlert.show();
                        break;
                }
                dialogCache.remove(0);
            }
        }
    }

    public static void removeAlert(Dialog dialog){
        // Advances the queue by showing the next entry, if any, on the current top activity.
        noticeShowNextAlert();
    }

    //endregion
}

/*
 * Shows a cancelable dialog with a gift name and two actions: close, or dismiss and open
 * WelfareActivity with the welfare default extra set to 1, where CouponAlert sets 0. Every close
 * path runs the dismiss override, which unbinds the views and lets AppAlertManager show the next
 * queued alert.
 */
package com.veldazo.juma001.ui.dialog.appAlert;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldazo.juma001.R;
import com.veldazo.juma001.config.Constants;
import com.veldazo.juma001.ui.activitys.WelfareActivity;
import com.veldazo.juma001.ui.base.ActivityManager;

public class GiftAlert extends Dialog{

    //region 声明控件
    @Bind(R.id.name)
    TextView giftName;
    //endregion

    //region 声明变量
    private Context context;

    //endregion

    //region 执行方法

    @OnClick(R.id.close)
    void onCloseClick(){
        dismiss();
    }

    @OnClick(R.id.enter_coupon)
    void onEnterCouponClick(){
        // Dismiss comes first, so the next queued alert may already be showing when
        // WelfareActivity starts; a null top activity skips navigation.
        dismiss();
        Activity activity=ActivityManager.getTopActivity();
        if(activity!=null){
            Intent intent=new Intent(activity,WelfareActivity.class);
            intent.putExtra(Constants.INTENT_PARAM_WELFARE_DEFAULT,1);
            activity.startActivity(intent);
        }
    }

    //endregion

    @Override
    public void dismiss() {
        super.dismiss();
        ButterKnife.unbind(this);
        AppAlertManager.removeAlert(this);
    }

    public void setGiftName(String giftName){
        // Valid only between construction and dismiss, since unbind clears giftName.
        this.giftName.setText(giftName);
    }

    public GiftAlert(Context context) {
        super(context, R.style.alert_dialog);
        setCanceledOnTouchOutside(true);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_gift, null);
        ButterKnife.bind(this, view);
        setContentView(view);
    }
}

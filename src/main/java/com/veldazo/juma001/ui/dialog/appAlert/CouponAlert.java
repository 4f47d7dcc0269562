/*
 * Shows a cancelable dialog with a coupon name and two actions: close, or dismiss and open
 * WelfareActivity on the current top activity with the welfare default extra set to 0. Every way
 * of closing runs the dismiss override, which unbinds the views and lets AppAlertManager show the
 * next queued alert.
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

public class CouponAlert extends Dialog{

    //region 声明控件
    @Bind(R.id.name)
    TextView couponName;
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
        // Dismissing first means the next queued alert is shown on the top activity before
        // WelfareActivity starts; with no top activity nothing is opened.
        dismiss();
        Activity activity=ActivityManager.getTopActivity();
        if(activity!=null){
            Intent intent=new Intent(activity,WelfareActivity.class);
            intent.putExtra(Constants.INTENT_PARAM_WELFARE_DEFAULT,0);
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

    public void setCouponName(String couponName){
        // Must run after the constructor binds the views and before dismiss clears couponName.
        this.couponName.setText(couponName);
    }

    public CouponAlert(Context context) {
        super(context, R.style.alert_dialog);
        setCanceledOnTouchOutside(true);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_coupon, null);
        ButterKnife.bind(this, view);
        setContentView(view);
    }
}

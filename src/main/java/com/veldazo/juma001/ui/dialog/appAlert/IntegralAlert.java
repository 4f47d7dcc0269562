/*
 * Shows a cancelable dialog with a number and two actions: close, or dismiss and open MailActivity
 * from the current top activity. Any dismiss unbinds the views and asks AppAlertManager for the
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
import com.veldazo.juma001.ui.activitys.MailActivity;
import com.veldazo.juma001.ui.base.ActivityManager;

public class IntegralAlert extends Dialog{

    //region 声明控件
    @Bind(R.id.integral)
    TextView integral;
    //endregion

    //region 声明变量
    private Context context;
    //endregion

    //region 执行方法

    @OnClick(R.id.close)
    void onCloseClick(){
        dismiss();
    }

    @OnClick(R.id.enter_mail)
    void enterMailStore(){
        // Dismissing before navigating lets the next queued alert appear on the current top
        // activity; with no top activity the click only closes the dialog.
        dismiss();
        Activity activity=ActivityManager.getTopActivity();
        if(activity!=null){
            Intent intent=new Intent(activity, MailActivity.class);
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

    public void setIntegral(int integral){
        // Concatenation with an empty string makes text, e.g. 30 becomes "30", avoiding the
        // setText(int) resource-id overload.
        this.integral.setText(""+integral);
    }

    public IntegralAlert(Context context) {
        super(context, R.style.alert_dialog);
        setCanceledOnTouchOutside(true);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_integral, null);
        ButterKnife.bind(this, view);
        setContentView(view);
    }
}

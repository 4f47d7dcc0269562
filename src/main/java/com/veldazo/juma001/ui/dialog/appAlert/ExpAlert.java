/*
 * Shows a cancelable dialog with a single number and a close view; any dismiss unbinds the views
 * and has AppAlertManager show the next queued alert.
 */
package com.veldazo.juma001.ui.dialog.appAlert;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldazo.juma001.R;

public class ExpAlert extends Dialog{

    //region 声明控件
    @Bind(R.id.exp)
    TextView exp;
    //endregion

    //region 声明变量
    private Context context;
    //endregion

    //region 执行方法

    @OnClick(R.id.close)
    void onCloseClick(){
        dismiss();
    }

    //endregion


    @Override
    public void dismiss() {
        super.dismiss();
        ButterKnife.unbind(this);
        AppAlertManager.removeAlert(this);
    }

    public void setExp(int exp){
        // The empty-string concatenation turns the number into text, e.g. 120 becomes "120";
        // passing the int straight to setText would be read as a string resource id.
        this.exp.setText(""+exp);
    }

    public ExpAlert(Context context) {
        super(context, R.style.alert_dialog);
        setCanceledOnTouchOutside(true);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_exp, null);
        ButterKnife.bind(this, view);
        setContentView(view);
    }
}

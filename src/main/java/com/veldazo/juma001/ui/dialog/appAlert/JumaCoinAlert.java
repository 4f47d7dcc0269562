/*
 * Shows a cancelable dialog that reports a coin count in two text views and has a close view; any
 * dismiss unbinds the views and has AppAlertManager show the next queued alert.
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

public class JumaCoinAlert extends Dialog{

    //region 声明控件
    @Bind(R.id.coin)
    TextView coin;
    @Bind(R.id.coin_title)
    TextView coinTitle;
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

    /**
     * Writes the same count twice: bare in coin, e.g. 50 gives "50", and between the fixed Chinese
     * prefix and suffix of the title.
     */
    public void setCoin(long coin){
        this.coin.setText(""+coin);
        coinTitle.setText("获得"+coin+"个聚币");
    }

    public JumaCoinAlert(Context context) {
        super(context, R.style.alert_dialog);
        setCanceledOnTouchOutside(true);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_juma_coin, null);
        ButterKnife.bind(this, view);
        setContentView(view);
    }
}

/*
 * Bottom-sheet dialog for choosing a payment method. builder() inflates the layout, wires the
 * three buttons to this class and creates the Dialog anchored to the bottom-left corner; show()
 * displays it only after builder() has run. onClick passes the WeiXin or Zfb choice to PayListener
 * and then dismisses the dialog for every button, cancel included.
 */
package com.veldazo.juma001.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.veldazo.juma001.R;
import com.veldazo.juma001.ui.interfaces.PayListener;
import com.veldazo.juma001.utils.Utils;

public class PayDialog implements View.OnClickListener {


    private Dialog mDialog;
    private Context mContext;
    private PayListener mPayListener;

    public PayDialog(Context context) {
        this.mContext = context;
    }

    public void setmPayListener(PayListener mPayListener) {
        this.mPayListener = mPayListener;
    }

    public PayDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay_way, null);
        // A minimum width equal to the screen width makes the sheet span the whole screen.
        view.setMinimumWidth(Utils.getScreenWidth());

        view.findViewById(R.id.payByWeiXin).setOnClickListener(this);
        view.findViewById(R.id.payByZfb).setOnClickListener(this);
        view.findViewById(R.id.payCancel).setOnClickListener(this);

        mDialog = new Dialog(mContext, R.style.PayDialogStyle);
        mDialog.setContentView(view);

        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;

        dialogWindow.setAttributes(lp);
        return this;
    }

    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        // The listener is called without a check, so setmPayListener must run before a pay button
        // can be tapped.
        switch (v.getId()) {
            case R.id.payByWeiXin:
                mPayListener.payWithWeiXin();
                break;

            case R.id.payByZfb:
                mPayListener.payWithZFB();
                break;
        }
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}

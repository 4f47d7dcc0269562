/*
 * Bottom sheet offering five share targets plus cancel. builder() inflates the layout, routes each
 * button's clicks to this class and creates the Dialog on the bottom-left edge. setShareListener
 * and builder both return this, so the calls can be chained before show(). onClick maps each
 * button id to one ShareListener method and dismisses the dialog after any click.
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
import com.veldazo.juma001.ui.interfaces.ShareListener;
import com.veldazo.juma001.utils.Utils;

public class ShareDialog implements View.OnClickListener {

    private Dialog mDialog;
    private Context mContext;

    private ShareListener mShareListener;

    public ShareDialog(Context context) {
        this.mContext = context;
    }

    public ShareDialog builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_share, null);
        // A minimum width equal to the screen width lets the sheet fill the screen horizontally.
        view.setMinimumWidth(Utils.getScreenWidth());

        view.findViewById(R.id.shareToFriends).setOnClickListener(this);
        view.findViewById(R.id.shareToWX).setOnClickListener(this);
        view.findViewById(R.id.shareToWeiBo).setOnClickListener(this);
        view.findViewById(R.id.shareToQQ).setOnClickListener(this);
        view.findViewById(R.id.shareToQQZone).setOnClickListener(this);
        view.findViewById(R.id.shareCancel).setOnClickListener(this);

        mDialog = new Dialog(mContext, R.style.ShareSheetDialogStyle);
        mDialog.setContentView(view);

        Window dialogWindow = mDialog.getWindow();

        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);// 出现在底部

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Zero offsets keep the window flush against the corner chosen by the gravity.
        lp.x = 0;
        lp.y = 0;

        dialogWindow.setAttributes(lp);

        return this;
    }

    public ShareDialog setShareListener(ShareListener shareListener) {
        this.mShareListener = shareListener;
        return this;
    }

    /**
     * Does nothing if builder() has not been called, since mDialog is still null then.
     */
    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shareToFriends:
                mShareListener.shareToWeiXinFriends();
                break;

            case R.id.shareToWX:
                mShareListener.shareToWeiXin();
                break;

            case R.id.shareToWeiBo:
                mShareListener.shareToWeiBo();
                break;

            case R.id.shareToQQ:
                mShareListener.shareToQQ();
                break;

            case R.id.shareToQQZone:
                mShareListener.shareToQQZone();
                break;

            // Cancel calls nothing; the dismiss below closes the sheet.
            case R.id.shareCancel:
                break;
        }
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}

/*
 * Shows a cancelable dialog holding one image loaded from a path. The close view, a touch outside
 * and any other dismiss all run the dismiss override, which unbinds the views and asks
 * AppAlertManager to show the next queued alert.
 */
package com.veldazo.juma001.ui.dialog.appAlert;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldazo.juma001.R;
import com.veldazo.juma001.config.Constants;
import com.veldazo.juma001.imagecache.ImageCache;

public class ActivityAlert extends Dialog{

    //region 声明控件
    @Bind(R.id.activity)
    ImageView activity;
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
        // The view is unbound after the window closes, and the next alert is requested last, so it
        // appears only once this one is gone.
        super.dismiss();
        ButterKnife.unbind(this);
        AppAlertManager.removeAlert(this);
    }

    public void setActivityImage(String imagePath){
        // Reads the bound activity field, so this must run before dismiss, which clears it.
        ImageCache.getInstance().loadImage(imagePath,activity,null,true, Constants.IMAGE_SHADE_TYPE.DEFAULT,null);
    }

    public ActivityAlert(Context context) {
        super(context, R.style.alert_dialog);
        setCanceledOnTouchOutside(true);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_activity, null);
        ButterKnife.bind(this, view);
        setContentView(view);
    }

}

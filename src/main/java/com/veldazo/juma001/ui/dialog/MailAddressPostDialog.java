/*
 * Shows the outcome of an exchange attempt and routes the user onward. After the constructor binds
 * the views, setType must be called to fill the title, subtitle and button texts according to the
 * success flag and type. Pressing the first button dismisses the dialog and posts a notification
 * through Facade, chosen by the same two values, while the confirm button only dismisses.
 */
package com.veldazo.juma001.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.veldazo.juma001.R;
import com.veldazo.juma001.config.MsgConstants;
import com.veldazo.juma001.notification.patterns.Facade;
import com.veldazo.juma001.ui.base.ActivityManager;

public class MailAddressPostDialog extends Dialog {
    private View rootView;
    private Context context;

    private boolean isSuccess;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.subtitle)
    TextView subTitle;
    @Bind(R.id.try_again)
    TextView tryText;
    @Bind(R.id.confirm)
    TextView confirmText;

    /**
     * A failed attempt posts MAIL_INTEGAL_GOODS, a success with type 1 or 2 posts
     * MAIL_INTEGAL_RECORDS, and any other successful type posts MAIL_ENTER_COUPON.
     */
    @OnClick(R.id.try_again)
    void onClickAgain() {
        dismiss();
        if (!isSuccess) {
            Facade.getInstance().sendNotification(MsgConstants.MAIL_INTEGAL_GOODS);
        } else if (1 == type || 2 == type) {
            Facade.getInstance().sendNotification(MsgConstants.MAIL_INTEGAL_RECORDS);
        } else {
            Facade.getInstance().sendNotification(MsgConstants.MAIL_ENTER_COUPON);
        }
    }

    @OnClick(R.id.confirm)
    void confirmOrder() {
        dismiss();
    }

    private int type;

    public int getType() {
        return type;
    }

    /**
     * The views must already be bound, so this runs only after the constructor. The success branch
     * leaves confirmText as set by the layout or by an earlier call.
     */
    public void setType(int type, boolean isSuccess) {
        this.type = type;
        this.isSuccess = isSuccess;
        if (this.isSuccess) {
            title.setText("兑换成功");
            if (1 == this.type || 2 == this.type) {
                subTitle.setText("礼品验证码可在“兑换记录”中查看，根据页面下方兑换流程获得奖品");
                tryText.setText("查看验证码");
            } else {
                subTitle.setText("优惠券已经存入“我的福利”下单支付时不要忘记使用哦");
                tryText.setText("查看优惠券");
            }
        } else {
            tryText.setText("再试一次");
            subTitle.setText("这些日子没攒RP吧！嘿嘿嘿～");
            confirmText.setText("算了");
            title.setText("大奖就在前方，下次加油！");
        }
    }

    public MailAddressPostDialog(Context context) {
        super(context, R.style.alert_dialog);
        setCanceledOnTouchOutside(true);
        this.context = context;

        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_mail_write_address, null);

        // Binding before setContentView fills the annotated fields from the inflated view.
        ButterKnife.bind(this, rootView);
        setContentView(rootView);

        WindowManager wm = ActivityManager.getTopActivity().getWindowManager();
        Display d = wm.getDefaultDisplay();

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Sets the dialog to 80% of the top activity's display width, so 1080 px gives 864 px; the
        // height keeps its layout value.
        lp.width = (int) (d.getWidth() * 0.8);
        getWindow().setAttributes(lp);
    }
}

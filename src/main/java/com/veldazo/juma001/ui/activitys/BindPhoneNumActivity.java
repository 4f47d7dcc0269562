/*
 * On confirm, reads the phone entry, checks it with Utils.isPhoneNumberValid and sends it to
 * MINE_BIND_PHONE. If the request succeeds, the cached user gets the number and its bound flag and
 * is synced locally before the screen closes. An invalid number stops at an error dialog, and no
 * request is sent.
 */
package com.veldazo.juma001.ui.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.veldazo.juma001.R;
import com.veldazo.juma001.bean.DataCenter;
import com.veldazo.juma001.bean.User;
import com.veldazo.juma001.config.HttpConstant;
import com.veldazo.juma001.netwrok.HttpClient;
import com.veldazo.juma001.netwrok.HttpResultHandler;
import com.veldazo.juma001.ui.base.AbstractAppCompatActivity;
import com.veldazo.juma001.utils.Utils;
import com.veldazo.juma001.widget.JumaToast;
import com.veldazo.juma001.widget.sweetAlert.Alert;

/**
 * 绑定手机号（设置页“绑定手机号”一栏、解绑微信前的提示进入）：11 位手机号绑定到当前用户，
 * 回到设置页时显示。
 */
public class BindPhoneNumActivity extends AbstractAppCompatActivity {

    @Bind(R.id.title_center_textview)
    TextView titleCenterTextView;
    @Bind(R.id.bind_phone_edittext)
    EditText phoneEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout; the title can only be set after both.
        ButterKnife.bind(this);
        attachSlide();
        titleCenterTextView.setText(R.string.mine_bind_phone_title);
    }

    public void titleBack(View view) {
        finish();
    }

    @OnClick(R.id.confirm)
    void onConfirmClick() {
        // Trimmed so surrounding spaces neither fail the check nor reach the server.
        final String phone = phoneEditText.getText().toString().trim();
        if (!Utils.isPhoneNumberValid(phone)) {
            Alert.showErrorDialog("请输入正确的11位手机号");
            return;
        }
        JSONObject params = new JSONObject();
        params.put("phone", phone);
        HttpResultHandler httpResultHandler = new HttpResultHandler(params, true) {
            @Override
            public void onSuccess(Object result) {
                // Runs the base handler first, then updates the user.
                super.onSuccess(result);
                User user = DataCenter.getInstance().getUser();
                // Stores the number that was sent, captured before the request, rather than
                // anything read from the result.
                user.setBindPhone(phone);
                user.setIsBindPhone(1);
                // Runs after both fields are set, so the synced copy holds the number and the flag
                // together.
                user.synsLocalUser();
                JumaToast.showText(BindPhoneNumActivity.this, "绑定成功", JumaToast.LENGTH_SHORT);
                // Closes only on success; a failed request leaves the screen open with the entry
                // intact.
                finish();
            }
        };
        HttpClient.getInstance().request(HttpConstant.MINE_BIND_PHONE, httpResultHandler);
    }
}

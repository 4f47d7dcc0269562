/*
 * Lets the user set a payment password, or change it by also entering the current one, and sends
 * it to the server. Whether a password exists is read once from the cached user in onCreate. That
 * flag shows or hides the old-password field and decides whether oldPwd goes into the request.
 * Input is checked locally first. On success the cached user is marked and saved, a toast is shown
 * and the screen closes.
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
import com.veldazo.juma001.widget.JumaToast;
import com.veldazo.juma001.widget.sweetAlert.Alert;

/**
 * 支付密码（设置页“支付密码”一栏进入）：没有支付密码时设置新密码，已有时还要输入原密码。
 */
public class PwdModifyActivity extends AbstractAppCompatActivity {

    /**
     * ButterKnife.bind fills these fields in onCreate. They are null before that call.
     */
    @Bind(R.id.title_center_textview)
    TextView titleCenterTextView;
    @Bind(R.id.pwd_old_edittext)
    EditText oldPwdEditText;
    @Bind(R.id.pwd_new_edittext)
    EditText newPwdEditText;
    @Bind(R.id.pwd_again_edittext)
    EditText againPwdEditText;

    private boolean hasPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_modify);
        // Must come after setContentView, because binding looks the views up in the content just
        // set.
        ButterKnife.bind(this);
        attachSlide();
        titleCenterTextView.setText(R.string.mine_pwd_title);
        // Read only once, so a change to the user while this screen is open is not seen here.
        hasPassword = DataCenter.getInstance().getUser().hasPassword();
        oldPwdEditText.setVisibility(hasPassword ? View.VISIBLE : View.GONE);
    }

    public void titleBack(View view) {
        finish();
    }

    @OnClick(R.id.confirm)
    void onConfirmClick() {
        String oldPwd = oldPwdEditText.getText().toString();
        String pwd = newPwdEditText.getText().toString();
        // The old password is required only when one exists, and the new password must not be
        // empty. Example: with hasPassword false, an empty old field and new password "1234"
        // passes.
        if ((hasPassword && oldPwd.isEmpty()) || pwd.isEmpty()) {
            Alert.showErrorDialog("请输入支付密码");
            return;
        }
        // Compared exactly, with no trimming. An empty confirmation fails here because the new
        // password is already known to be non-empty.
        if (!pwd.equals(againPwdEditText.getText().toString())) {
            Alert.showErrorDialog("两次输入的新密码不一致");
            return;
        }
        // Sends {"pwd": new} and adds "oldPwd" only when a password already exists, matching the
        // field that was shown.
        JSONObject params = new JSONObject();
        params.put("pwd", pwd);
        if (hasPassword) {
            params.put("oldPwd", oldPwd);
        }
        HttpResultHandler httpResultHandler = new HttpResultHandler(params, true) {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                User user = DataCenter.getInstance().getUser();
                // Sets the cached user's pwd to 1 and saves it, so the rest of the app sees that a
                // password now exists.
                user.setPwd(1);
                user.synsLocalUser();
                // The message is chosen by hasPassword as it was read when the screen opened.
                JumaToast.showText(PwdModifyActivity.this, hasPassword ? "支付密码已修改" : "支付密码已设置", JumaToast.LENGTH_SHORT);
                finish();
            }
        };
        HttpClient.getInstance().request(HttpConstant.MINE_PAY_PWD, httpResultHandler);
    }
}

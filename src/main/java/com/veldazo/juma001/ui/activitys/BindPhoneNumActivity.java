package com.veldazo.juma001.ui.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.veldazo.juma001.R;
import com.veldazo.juma001.ui.base.AbstractAppCompatActivity;

/**
 * 绑定手机号（设置页“绑定手机号”一栏、解绑微信前的提示进入）。
 */
public class BindPhoneNumActivity extends AbstractAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_simple);
        ((TextView) findViewById(R.id.title_center_textview)).setText(R.string.mine_bind_phone_title);
        attachSlide();
    }

    public void titleBack(View view) {
        finish();
    }
}

package com.veldazo.juma001.ui.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.veldazo.juma001.R;
import com.veldazo.juma001.ui.base.AbstractAppCompatActivity;

/**
 * 支付密码（设置页“支付密码”一栏进入）。
 */
public class PwdModifyActivity extends AbstractAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_simple);
        ((TextView) findViewById(R.id.title_center_textview)).setText(R.string.mine_pwd_title);
        attachSlide();
    }

    public void titleBack(View view) {
        finish();
    }
}

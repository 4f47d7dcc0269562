/*
 * Shows the about screen with its title and the app version, and opens UseNoticeActivity when the
 * protocol row is tapped. The title bar's back action just finishes.
 */
package com.veldazo.juma001.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.veldazo.juma001.R;
import com.veldazo.juma001.ui.base.AbstractAppCompatActivity;
import com.veldazo.juma001.utils.Utils;

/**
 * 关于聚吗：应用名、版本号，可进入用户协议。
 */
public class AboutActivity extends AbstractAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ((TextView) findViewById(R.id.title_center_textview)).setText(R.string.mine_about);
        ((TextView) findViewById(R.id.about_version)).setText("V" + Utils.getVersionName());
        findViewById(R.id.about_protocol_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pushes the notice screen on top, so backing out of it returns here.
                startActivity(new Intent(AboutActivity.this, UseNoticeActivity.class));
            }
        });
        attachSlide();
    }

    public void titleBack(View view) {
        finish();
    }
}

package com.veldazo.juma001.ui.activitys;

import android.os.Bundle;
import android.view.View;

import com.veldazo.juma001.R;
import com.veldazo.juma001.ui.base.AbstractAppCompatActivity;

/**
 * First-launch guide. SplashActivity starts it for request code 110 and goes on routing only
 * when it closes with result code 111.
 */
public class GuideActivity extends AbstractAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        findViewById(R.id.guide_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button also goes through the overridden finish(), so it reports 111 as well.
                finish();
            }
        });
    }

    @Override
    public void finish() {
        // Set here so that the back key also lets the splash go on.
        setResult(111);
        super.finish();
    }
}

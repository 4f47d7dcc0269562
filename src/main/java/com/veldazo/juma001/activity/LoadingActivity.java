/*
 * Bare activity that only runs the platform's default creation step and sets no layout.
 */
package com.veldazo.juma001.activity;

import android.app.Activity;
import android.os.Bundle;

public class LoadingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

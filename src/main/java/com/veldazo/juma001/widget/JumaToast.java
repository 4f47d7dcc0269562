/*
 * Shows a Toast with the given text and duration, and does nothing when the Context is null.
 */
package com.veldazo.juma001.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * 聚吗的提示条。
 */
public class JumaToast {

    /**
     * Toast's own duration values, exposed so callers can pass them to showText.
     */
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;

    /**
     * 没有可用的 Context 时不显示。
     */
    public static void showText(Context context, String text, int duration) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, text, duration).show();
    }
}

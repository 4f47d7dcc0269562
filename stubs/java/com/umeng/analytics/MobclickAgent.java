// Stand-in for the Umeng analytics agent com.umeng.analytics.MobclickAgent: records nothing.
package com.umeng.analytics;

import android.content.Context;

/** Page statistics and counted events; the stand-in sends nothing. */
public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}

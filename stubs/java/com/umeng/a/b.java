// Stand-in for the obfuscated Umeng analytics agent com.umeng.a.b (MobclickAgent): records nothing.
package com.umeng.a;

import android.content.Context;

/** a(Context, String) counts an event; a(Context) page paused; b(Context) page resumed. */
public class b {

    public static void a(Context context, String eventId) {
    }

    public static void a(Context context) {
    }

    public static void b(Context context) {
    }
}

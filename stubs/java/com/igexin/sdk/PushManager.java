// Stand-in for the GeTui push SDK entry point com.igexin.sdk.PushManager.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;

import java.nio.charset.StandardCharsets;

/**
 * Keeps the alias bound with bindAlias (getAlias). A push message reaches the app as GeTui sends
 * it: a broadcast with action ACTION_MESSAGE, int extra "action" = PushConsts.GET_MSG_DATA and
 * byte[] extra "payload"; deliver(Context, String) sends one to the app's package (the app's
 * receiver must be declared for ACTION_MESSAGE). Under Robolectric, idle the main looper to let it arrive.
 */
public class PushManager {

    /** Action of the push broadcasts deliver sends (no counterpart in the real SDK). */
    public static final String ACTION_MESSAGE = "com.igexin.sdk.action.standin.MESSAGE";

    private static final PushManager INSTANCE = new PushManager();

    private volatile String alias;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing here, unlike the GeTui SDK, whose initialize starts its push service.
     */
    public void initialize(Context context) {
    }

    public boolean bindAlias(Context context, String alias) {
        this.alias = alias;
        return true;
    }

    /** The alias last bound, or null (no counterpart in the real SDK). */
    public String getAlias() {
        return alias;
    }

    /** Sends a pass-through push message with the given payload to the app (for runs and tests). */
    public static void deliver(Context context, String payload) {
        Intent intent = new Intent(ACTION_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra("action", PushConsts.GET_MSG_DATA);
        intent.putExtra("payload", payload.getBytes(StandardCharsets.UTF_8));
        context.sendBroadcast(intent);
    }
}

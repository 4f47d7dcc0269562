// Stand-in for the Umeng community SDK login plug-in interface com.umeng.comm.core.login.Loginable.
package com.umeng.comm.core.login;

import android.content.Context;

/** An account system the community uses to sign its users in. */
public interface Loginable {

    void login(Context context, LoginListener listener);

    void logout(Context context, LoginListener listener);

    boolean isLogined(Context context);
}

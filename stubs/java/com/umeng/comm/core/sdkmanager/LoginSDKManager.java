// Stand-in for the Umeng community SDK login manager com.umeng.comm.core.sdkmanager.LoginSDKManager.
package com.umeng.comm.core.sdkmanager;

import com.umeng.comm.core.login.Loginable;

/** Keeps the Loginable the app adds; getCurrentSDK returns it. */
public class LoginSDKManager {

    private static final LoginSDKManager INSTANCE = new LoginSDKManager();

    private volatile Loginable current;

    private LoginSDKManager() {
    }

    public static LoginSDKManager getInstance() {
        return INSTANCE;
    }

    public void addAndUse(Loginable loginable) {
        current = loginable;
    }

    /** The Loginable in use, or null. */
    public Loginable getCurrentSDK() {
        return current;
    }
}

// Stand-in for the Umeng community SDK login callback com.umeng.comm.core.login.LoginListener.
package com.umeng.comm.core.login;

import com.umeng.comm.core.beans.CommUser;

/** Told the result of a Loginable's login. */
public interface LoginListener {

    void onComplete(int stCode, CommUser user);
}

// Stand-in for the GeTui push SDK constants com.igexin.sdk.PushConsts.
package com.igexin.sdk;

/** Values of the int extra "action" of the broadcasts GeTui sends to the app's receivers. */
public class PushConsts {

    /** A pass-through message: byte[] extra "payload". */
    public static final int GET_MSG_DATA = 10001;
    /** The client id: String extra "clientid". */
    public static final int GET_CLIENTID = 10002;
}

// Stand-in for the WeChat SDK (libammsdk) response base class com.tencent.mm.sdk.modelbase.BaseResp.
package com.tencent.mm.sdk.modelbase;

/** The answer IWXAPI.handleIntent hands to IWXAPIEventHandler.onResp. */
public abstract class BaseResp {

    /** Result codes of errCode. */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;

    /** The kind of the request answered: 1 sign-in, 2 share, 5 payment. */
    public abstract int getType();
}

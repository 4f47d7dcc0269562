// Stand-in for the WeChat SDK (libammsdk) request base class com.tencent.mm.sdk.modelbase.BaseReq.
package com.tencent.mm.sdk.modelbase;

/** A request the app hands to IWXAPI.sendReq. */
public abstract class BaseReq {

    public String transaction;

    /** The kind of request: 1 sign-in, 2 share, 5 payment. */
    public abstract int getType();
}

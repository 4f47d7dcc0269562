// Stand-in for the WeChat SDK (libammsdk) sign-in messages com.tencent.mm.sdk.modelmsg.SendAuth.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/** WeChat sign-in: the request asks for an authorisation code, the response carries it. */
public final class SendAuth {

    public static final int TYPE = 1;

    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;

        @Override
        public int getType() {
            return TYPE;
        }
    }

    public static class Resp extends BaseResp {
        /** The authorisation code the app sends to its server. */
        public String code;

        @Override
        public int getType() {
            return TYPE;
        }
    }
}

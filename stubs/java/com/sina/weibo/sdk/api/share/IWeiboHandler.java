// Stand-in for the Sina Weibo SDK callbacks com.sina.weibo.sdk.api.share.IWeiboHandler.
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {

    /** Told the answer to a share. */
    interface Response {
        void onResponse(BaseResponse response);
    }
}

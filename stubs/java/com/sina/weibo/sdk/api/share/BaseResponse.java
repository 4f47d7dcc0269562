// Stand-in for the Sina Weibo SDK share response com.sina.weibo.sdk.api.share.BaseResponse.
package com.sina.weibo.sdk.api.share;

/** The answer to a share; the stand-in only answers OK. */
public class BaseResponse {
}

// Stand-in for the Sina Weibo SDK error com.sina.weibo.sdk.exception.WeiboException.
package com.sina.weibo.sdk.exception;

/** A failed Weibo call; the stand-in never reports one. */
public class WeiboException extends RuntimeException {
}

// Stand-in for the Sina Weibo SDK media base class com.sina.weibo.sdk.api.BaseMediaObject.
package com.sina.weibo.sdk.api;

/** Something a Weibo message carries besides its text and image. */
public abstract class BaseMediaObject {
}

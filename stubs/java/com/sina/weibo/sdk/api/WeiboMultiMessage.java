// Stand-in for the Sina Weibo SDK message com.sina.weibo.sdk.api.WeiboMultiMessage.
package com.sina.weibo.sdk.api;

/** A Weibo post to share: text, image and one media object. */
public class WeiboMultiMessage {

    public TextObject textObject;
    public ImageObject imageObject;
    public BaseMediaObject mediaObject;
}

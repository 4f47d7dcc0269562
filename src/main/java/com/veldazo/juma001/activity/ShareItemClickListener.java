/*
 * Maps the share sheet's item numbers to targets on the web content page: 1 is a WeChat chat, 2 is
 * WeChat Moments, 3 is QQ and 4 is Weibo.
 */
package com.veldazo.juma001.activity;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.veldazo.juma001.widget.ActionSheetListener;

/**
 * 网页分享菜单：1 微信好友，2 微信朋友圈，3 QQ，4 微博。
 */
class ShareItemClickListener implements ActionSheetListener {

	private final WebContentActivity activity;

	ShareItemClickListener(WebContentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int which) {
		// Numbering starts at 1. A value of 0, or any number above 4, does nothing.
		if (which == 1) {
			WebContentActivity.shareToWeixin(activity, SendMessageToWX.Req.WXSceneSession);
		} else if (which == 2) {
			WebContentActivity.shareToWeixin(activity, SendMessageToWX.Req.WXSceneTimeline);
		} else if (which == 3) {
			WebContentActivity.shareToQq(activity);
		} else if (which == 4) {
			WebContentActivity.shareToWeibo(activity);
		}
	}
}

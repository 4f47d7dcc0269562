/*
 * Turns a tap in the add-image action sheet into the matching static launcher on
 * CommunityEditActivity, passing along the screen it was built with.
 */
package com.veldazo.juma001.activity;

import com.veldazo.juma001.widget.ActionSheetListener;

/**
 * 添加图片菜单（include_items）：1 拍照，2 从相册选择。
 */
class AddImageMenuListener implements ActionSheetListener {

	private final CommunityEditActivity activity;

	AddImageMenuListener(CommunityEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int which) {
		// Only 1 and 2 act; any other index, such as 0, falls through and does nothing.
		if (which == 1) {
			CommunityEditActivity.openCamera(activity);
		} else if (which == 2) {
			CommunityEditActivity.openPicturePicker(activity);
		}
	}
}

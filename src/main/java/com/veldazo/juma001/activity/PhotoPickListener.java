/*
 * Avatar source menu on MemberActivity: item 1 calls its static openCamera, item 2 starts the
 * system image picker, and any other item does nothing.
 */
package com.veldazo.juma001.activity;

import android.content.Intent;
import android.provider.MediaStore;

import com.veldazo.juma001.widget.ActionSheetListener;

/**
 * 设置头像的选项：1 拍照，2 从相册选择
 */
class PhotoPickListener implements ActionSheetListener {

	private final MemberActivity activity;

	PhotoPickListener(MemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int which) {
		if (which == 1) {
			MemberActivity.openCamera(activity);
		} else if (which == 2) {
			// ACTION_PICK on the external images store, limited to image types, returns to
			// onActivityResult with requestCodePick, which tells this result apart from others.
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
			activity.startActivityForResult(intent, activity.requestCodePick);
		}
	}
}

/*
 * Takes the image scan result on the main thread and rebuilds AllPictureActivity's folder list
 * from it. The message object is an array: index 0 holds a map from folder to image paths, and
 * index 1 holds the folder list. Each result gets a new FolderAdapter.
 */
package com.veldazo.juma001.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.veldazo.juma001.adapter.FolderAdapter;
import com.veldazo.juma001.model.ImageModel;

import java.util.HashMap;
import java.util.List;

/**
 * 在主线程收下 ImageScanner 的结果：填好文件夹列表，显示第一个文件夹的图片。
 */
class PictureHandler extends Handler {

	static final int SCAN_DONE = 1;

	private final AllPictureActivity activity;

	PictureHandler(AllPictureActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		// Messages of any other kind are dropped, as are results that arrive after the activity
		// has begun finishing.
		if (msg.what != SCAN_DONE || activity.isFinishing()) {
			return;
		}
		Object[] result = (Object[]) msg.obj;
		activity.folderImages.clear();
		activity.folderImages.putAll((HashMap<String, List<String>>) result[0]);
		activity.imageFolders = (List<ImageModel>) result[1];
		activity.folderAdapter = new FolderAdapter(activity, activity.imageFolders);
		activity.folderListView.setAdapter(activity.folderAdapter);
		if (!activity.imageFolders.isEmpty()) {
			AllPictureActivity.resetFolderIndex(activity);
			AllPictureActivity.showFirstFolder(activity);
		}
	}
}

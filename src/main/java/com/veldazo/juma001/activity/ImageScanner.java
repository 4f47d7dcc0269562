/*
 * Runnable that reads every image path from the external MediaStore, newest first, and groups the
 * paths by parent folder name. It then posts the result to the activity's handler as SCAN_DONE,
 * with an Object array holding the map and the folder list.
 */
package com.veldazo.juma001.activity;

import android.database.Cursor;
import android.provider.MediaStore;

import com.veldazo.juma001.model.ImageModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在后台线程里从媒体库读出本机图片，按所在文件夹分组（folderImages、imageFolders），
 * 读完后通知 PictureHandler。
 */
class ImageScanner implements Runnable {

	private final AllPictureActivity activity;

	ImageScanner(AllPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// folderImages maps each folder name to its paths; folders keeps one ImageModel per
		// folder, in the order each folder is first met.
		HashMap<String, List<String>> folderImages = new HashMap<String, List<String>>();
		List<ImageModel> folders = new ArrayList<ImageModel>();
		Cursor cursor = null;
		try {
			cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Media.DATA }, null, null,
					MediaStore.Images.Media.DATE_MODIFIED + " DESC");
			while (cursor != null && cursor.moveToNext()) {
				String path = cursor.getString(0);
				if (path == null) {
					continue;
				}
				File parent = new File(path).getParentFile();
				// Grouping is by the folder's name only, so two folders with the same name in
				// different places share one entry; a path with no parent goes under the empty
				// name.
				String folderName = parent == null ? "" : parent.getName();
				List<String> images = folderImages.get(folderName);
				if (images == null) {
					images = new ArrayList<String>();
					folderImages.put(folderName, images);
					ImageModel folder = new ImageModel();
					folder.setFolderName(folderName);
					// Because rows come newest first, each folder's cover image is its newest
					// image.
					folder.setTopImagePath(path);
					folders.add(folder);
				}
				images.add(path);
			}
		} catch (RuntimeException e) {
			// 没有读取权限或没有媒体库：相册为空
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// Counts are filled in after the scan, when every list is complete; each folder in the
		// list has a map entry, so get never returns null here.
		for (ImageModel folder : folders) {
			folder.setImageCounts(folderImages.get(folder.getFolderName()).size());
		}
		// A failed query still sends SCAN_DONE, carrying whatever was gathered before the failure.
		activity.handler.obtainMessage(PictureHandler.SCAN_DONE, new Object[] { folderImages, folders })
				.sendToTarget();
	}
}

/*
 * Writes the cropped avatar as a JPEG at quality 90 on a background thread. On the main thread it
 * then passes the file path to CropActivity.uploadAvatar, or shows a failure toast. The fixed path
 * means each save overwrites the previous file.
 */
package com.veldazo.juma001.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.veldazo.juma001.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把裁剪好的头像存为 JPEG 文件（外部存储 /Juma/juma_avatar.jpg），再上传
 */
class UploadTask extends AsyncTask<Bitmap, Void, String> {

	private final CropActivity activity;

	UploadTask(CropActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Bitmap... bitmaps) {
		File file = new File(Environment.getExternalStorageDirectory().getPath() + "/Juma/juma_avatar.jpg");
		// Creates the Juma folder if it is missing. Any failure here shows up as the IOException
		// from opening the stream.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmaps[0].compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return file.getPath();
	}

	@Override
	protected void onPostExecute(String path) {
		if (path != null) {
			CropActivity.uploadAvatar(activity, path);
		} else {
			Toast.makeText(activity, R.string.avatar_upload_failed_old, Toast.LENGTH_SHORT).show();
		}
	}
}

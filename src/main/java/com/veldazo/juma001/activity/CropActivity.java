/*
 * Shows an image in a crop view and uploads the cropped result as the user's avatar. The crop_type
 * extra picks the source: 1 reads a content URI from the intent data, and 2 decodes the file path
 * in image_path at reduced size. onLeftClick hands the cropped bitmap to UploadTask. uploadAvatar
 * posts a file as a multipart request whose answer goes to CropUploadCallback.
 */
package com.veldazo.juma001.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.veldazo.juma001.R;
import com.veldazo.juma001.model.BaseRespOfString;
import com.veldazo.juma001.util.NetworkUtil;
import com.veldazo.juma001.util.UserSession;
import com.veldazo.juma001.widget.CropImageView;

import net.http.HttpClient;
import net.http.cache.CachePolicy;
import net.http.callback.ResponseCallback;
import net.http.request.JsonRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

/**
 * cropImage 开始点 --> 1. 从相册获取 2. 拍照
 */
public class CropActivity extends BaseActivity {
	CropImageView cropView;
	private final String folderName = "/Juma";
	private final String avatarFileName = "/juma_avatar.jpg";
	ResponseCallback<BaseRespOfString> uploadCallback = new CropUploadCallback(this);

	/**
	 * Sends the file under the field image, with the user id as jmuuid, and bypasses the cache.
	 */
	static void uploadAvatar(CropActivity activity, String imagePath) {
		String userId = UserSession.getInstance(activity).getUserId();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("jmuuid", userId);
		JsonRequest request = HttpClient.with(activity).load(
				"https://203.0.113.10:8443/JumaServer/updateuserheadimage").post(BaseRespOfString.class);
		request.addFile("image", imagePath);
		request.params(params).cachePolicy(CachePolicy.NOCACHE).setCallback(activity.uploadCallback);
	}

	@Override
	public final void onLeftClick() {
		super.onLeftClick();
		if (NetworkUtil.isNetworkAvailable(this)) {
			Bitmap bitmap = cropView.getCroppedBitmap();
			// A null crop sends nothing and shows no message.
			if (bitmap != null) {
				new UploadTask(CropActivity.this).execute(bitmap);
			}
		} else {
			Toast.makeText(this, R.string.hint_error_net_work, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_crop);
		setTitleRes(R.string.btn_crop);
		setTitleRightIcon(0);
		setActionTextRes(R.string.btn_confirm);
		cropView = (CropImageView) findViewById(R.id.crop_view);

		// Any other crop_type, including a missing extra read as 0, leaves the view without a
		// drawable.
		if (getIntent().getIntExtra("crop_type", 0) == 1) {
			Bitmap bitmap = null;
			try {
				// If reading fails, the error is only printed and the view is left without a
				// drawable.
				bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), getIntent().getData());
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (bitmap != null) {
				BitmapDrawable drawable = new BitmapDrawable(bitmap);
				cropView.setDrawable(drawable);
			}
		}

		if (getIntent().getIntExtra("crop_type", 0) == 2) {
			// The second decode is shrunk by powers of two while its longer side stays at least the
			// screen's longer side, so a camera photo is not loaded at full size.
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;

			Bitmap bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("image_path"), options);
			options.inJustDecodeBounds = false;
			int screenSide = Math.max(getResources().getDisplayMetrics().widthPixels,
					getResources().getDisplayMetrics().heightPixels);
			options.inSampleSize = 1;
			// For example, a 4000x3000 photo on a 1920-pixel screen: 4000/2 = 2000 ≥ 1920 gives 2,
			// then 4000/4 = 1000 < 1920 stops, so the photo is decoded at 2000x1500.
			while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= screenSide) {
				options.inSampleSize *= 2;
			}
			bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("image_path"), options);
			BitmapDrawable drawable = new BitmapDrawable(bitmap);

			cropView.setDrawable(drawable);
		}

		// Creates the folder under external storage when it is missing; mkdir makes only this last
		// level.
		File avatarDirecotry = Environment.getExternalStorageDirectory();
		String avatarDirecotryPath = avatarDirecotry.getPath() + folderName;
		File avatarDirectory = new File(avatarDirecotryPath);
		if (!avatarDirectory.exists()) {
			avatarDirectory.mkdir();
		}
	}

}

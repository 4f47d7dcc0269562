/*
 * Puts a decoded thumbnail into its grid cell only if the cell's tag still equals the loaded path.
 * This way a recycled cell now showing another image is not overwritten by a late result.
 */
package com.veldazo.juma001.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.veldazo.juma001.util.ImageLoader;

/**
 * 缩略图解码好后放进它的格子。
 */
class ThumbnailCallback implements ImageLoader.ImageCallback {

	private final CommunityEditActivity activity;
	private final ImageView imageView;

	ThumbnailCallback(CommunityEditActivity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public void onImageLoaded(Bitmap bitmap, String path) {
		if (bitmap != null && path.equals(imageView.getTag())) {
			imageView.setImageBitmap(bitmap);
		}
	}
}

/*
 * Builds the more-categories list on FindMoreActivity: for each category it inflates an image,
 * tags it with the category type, describes it by title and loads its picture.
 */
package com.veldazo.juma001.activity;

import android.view.LayoutInflater;
import android.widget.ImageView;

import com.veldazo.juma001.R;
import com.veldazo.juma001.model.MoreObjectInfo;
import com.veldazo.juma001.model.ObjectInfo;

import net.http.HttpClient;
import net.http.callback.ResponseCallback;

/**
 * 更多分类：每个分类一张图，标签是分类的类型，点击打开它的预约。
 */
class MoreObjectCallback extends ResponseCallback<MoreObjectInfo> {

	private final FindMoreActivity activity;

	MoreObjectCallback(FindMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(MoreObjectInfo data) {
		activity.loadingDialog.dismiss();
		// On a null result or a missing list, the dialog is dismissed and nothing is added.
		if (data == null || data.getMoreObject() == null) {
			return;
		}
		// The list is kept on the activity, and each image's click goes to the activity itself,
		// which receives the view carrying the type in its tag.
		activity.objects = data.getMoreObject();
		for (ObjectInfo object : activity.objects) {
			// Inflating with attachToRoot false yields the ImageView with the container's layout
			// params; it is added by hand at the end of the loop.
			ImageView image = (ImageView) LayoutInflater.from(activity).inflate(R.layout.item_more_object_old,
					activity.container, false);
			image.setTag(object.getType());
			image.setContentDescription(object.getTitle());
			image.setOnClickListener(activity);
			HttpClient.with(activity).load(object.getImageurl()).asImage().into(image)
					.placeholder(R.drawable.default_img).error(R.drawable.default_img);
			activity.container.addView(image);
		}
	}
}

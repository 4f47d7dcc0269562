/*
 * Binds a list of ImageModel folder entries to rows that show each folder's top image as a
 * thumbnail, its folder name and its image count. Rows are reused through convertView. Thumbnails
 * come from the shared ImageLoader singleton at a fixed 120 by 120 size. A bitmap returned
 * directly is shown at once; otherwise only the callback can fill the image, and it does so only
 * if the row still shows the same path.
 */
package com.veldazo.juma001.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldazo.juma001.R;
import com.veldazo.juma001.model.ImageModel;
import com.veldazo.juma001.util.ImageLoader;

import java.util.List;

/**
 * 本地相册的文件夹列表：首张图片、文件夹名和图片数。
 */
public class FolderAdapter extends BaseAdapter {

	private final Context context;
	private final List<ImageModel> folders;
	/**
	 * The same fixed size is requested for every folder cover, so all covers are loaded at the
	 * same size.
	 */
	private final Point thumbSize = new Point(120, 120);

	public FolderAdapter(Context context, List<ImageModel> folders) {
		this.context = context;
		this.folders = folders;
	}

	@Override
	public int getCount() {
		return folders.size();
	}

	@Override
	public Object getItem(int position) {
		return folders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.item_folder_old, parent, false);
		// The list is read by position with no bounds check, so the adapter relies on the list not
		// shrinking while the view is showing it.
		ImageModel folder = folders.get(position);
		final ImageView image = (ImageView) view.findViewById(R.id.item_folder_image_old);
		// The path is stored as the view's tag so that a late callback can tell whether the row
		// has since been reused for another folder.
		image.setTag(folder.getTopImagePath());
		// Clearing the image first keeps a reused row from showing the previous folder's cover
		// while the new one loads.
		image.setImageDrawable(null);
		Bitmap bitmap = ImageLoader.getInstance().loadThumbnail(folder.getTopImagePath(), thumbSize,
				new ImageLoader.ImageCallback() {
					@Override
					public void onImageLoaded(Bitmap bitmap, String path) {
						// A bitmap for a path other than the current tag belongs to a row that has
						// been reused, and is dropped.
						if (bitmap != null && path.equals(image.getTag())) {
							image.setImageBitmap(bitmap);
						}
					}
				});
		// A bitmap handed back directly by loadThumbnail is shown at once, without waiting for the
		// callback.
		if (bitmap != null) {
			image.setImageBitmap(bitmap);
		}
		((TextView) view.findViewById(R.id.item_folder_name_old)).setText(folder.getFolderName());
		((TextView) view.findViewById(R.id.item_folder_count_old)).setText(String.valueOf(folder.getImageCounts()));
		return view;
	}
}

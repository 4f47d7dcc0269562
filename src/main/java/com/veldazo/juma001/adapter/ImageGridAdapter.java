/*
 * Shows one folder's image paths as a grid of thumbnails, each with a checkbox. Selection is
 * stored per list position in selectedMap. The nine-picture limit is checked against the
 * activity's own getSelectedCount, and every accepted click calls updateCountText on the activity.
 * Thumbnails are requested at a size that the grid cells report when they are measured.
 */
package com.veldazo.juma001.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;

import com.veldazo.juma001.R;
import com.veldazo.juma001.activity.AllPictureActivity;
import com.veldazo.juma001.util.ImageLoader;
import com.veldazo.juma001.widget.AlbumImageView;
import com.veldazo.juma001.widget.MeasureListener;

import java.util.HashMap;
import java.util.List;

/**
 * 一个文件夹里的图片格子，每格可勾选。勾选记录按图片在列表中的位置保存；连同调用方已有的图片，
 * 最多选 9 张。
 */
public class ImageGridAdapter extends BaseAdapter {

	/**
	 * The limit is compared with activity.getSelectedCount(), not with this adapter's map, so
	 * pictures the caller already holds count toward it.
	 */
	private static final int MAX_PICTURES = 9;

	private final List<String> images;
	private final Context context;
	private final GridView gridView;
	private final AllPictureActivity activity;
	/**
	 * Unchecking stores false instead of removing the key, so the map's size is not the number of
	 * selected pictures; count only the true values.
	 */
	private final HashMap<Integer, Boolean> selectedMap = new HashMap<Integer, Boolean>();
	/**
	 * The size starts at 0 by 0 and is shared by every cell. Each measured cell overwrites it, so
	 * later requests use the last measured size.
	 */
	private final Point thumbSize = new Point(0, 0);

	public ImageGridAdapter(List<String> images, Context context, GridView gridView, AllPictureActivity activity) {
		this.images = images;
		this.context = context;
		this.gridView = gridView;
		this.activity = activity;
	}

	/**
	 * 位置 → 是否选中。
	 */
	public HashMap<Integer, Boolean> getSelectedMap() {
		// Returns the adapter's own map rather than a copy, so callers see later changes and can
		// change what the checkboxes show.
		return selectedMap;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.item_image_grid_old, parent, false);
		final String path = images.get(position);
		final AlbumImageView image = (AlbumImageView) view.findViewById(R.id.item_image_grid_image_old);
		final CheckBox check = (CheckBox) view.findViewById(R.id.item_image_grid_check_old);
		// The path tag lets the load callback ignore bitmaps that arrive after the cell has been
		// reused for another path.
		image.setTag(path);
		image.setImageDrawable(null);
		// 缩略图按格子量出的大小取
		image.setSizeListener(new MeasureListener() {
			@Override
			public void onMeasured(int width, int height) {
				thumbSize.set(width, height);
			}
		});
		Bitmap bitmap = ImageLoader.getInstance().loadThumbnail(path, thumbSize, new ImageLoader.ImageCallback() {
			@Override
			public void onImageLoaded(Bitmap bitmap, String loaded) {
				if (bitmap != null && loaded.equals(image.getTag())) {
					image.setImageBitmap(bitmap);
				}
			}
		});
		if (bitmap != null) {
			image.setImageBitmap(bitmap);
		}
		// Removing any checked-change listener before setChecked keeps the state restored for this
		// position from firing a listener left on a reused view.
		check.setOnCheckedChangeListener(null);
		// A missing key (null) and false both show as unchecked.
		check.setChecked(Boolean.TRUE.equals(selectedMap.get(position)));
		check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// By the time onClick runs, the box has already toggled. If it is now checked and
				// the count was already 9, the click is undone and nothing is stored. For example,
				// with 9 selected, tapping a tenth box leaves it unchecked. Unchecking is never
				// blocked.
				if (check.isChecked() && activity.getSelectedCount() >= MAX_PICTURES) {
					check.setChecked(false);
					return;
				}
				// Uses the position captured when this view was bound. Because rebinding sets a
				// new listener, the map key follows the cell's current position.
				selectedMap.put(position, check.isChecked());
				activity.updateCountText();
			}
		});
		return view;
	}
}

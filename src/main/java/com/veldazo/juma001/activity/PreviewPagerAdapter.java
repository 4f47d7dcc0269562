/*
 * Pages through the chosen images, using one prebuilt AllPictureItem view per image. The lists
 * pages, paths and keepStates share indexes, so index n in each list refers to image n. Each
 * page's checkbox writes its state into keepStates, and the activity reads that list through
 * getKeepStates when the preview closes.
 */
package com.veldazo.juma001.activity;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.veldazo.juma001.util.ImageLoader;
import com.veldazo.juma001.widget.AllPictureItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片的预览页。每页一个勾选框，取消勾选的图片在关闭预览时删去（getKeepStates）。
 */
class PreviewPagerAdapter extends PagerAdapter {

	private final CommunityEditActivity activity;
	private final List<View> pages;
	private final ArrayList<String> paths;
	private final List<Boolean> keepStates;
	/**
	 * The same zero size is passed with every thumbnail request.
	 */
	private final Point size = new Point(0, 0);

	PreviewPagerAdapter(CommunityEditActivity activity, List<View> pages, ArrayList<String> paths,
			List<Boolean> keepStates) {
		this.activity = activity;
		this.pages = pages;
		this.paths = paths;
		this.keepStates = keepStates;
	}

	/**
	 * 每张图片是否保留，与图片同序。
	 */
	List<Boolean> getKeepStates() {
		return keepStates;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		final AllPictureItem page = (AllPictureItem) pages.get(position);
		// A non-null bitmap returned here is set at once. The callback also sets the picture if a
		// bitmap arrives later.
		Bitmap bitmap = ImageLoader.getInstance().loadThumbnail(paths.get(position), size,
				new ImageLoader.ImageCallback() {
					@Override
					public void onImageLoaded(Bitmap bitmap, String path) {
						if (bitmap != null) {
							page.setPicture(bitmap);
						}
					}
				});
		if (bitmap != null) {
			page.setPicture(bitmap);
		}
		// The old listener is removed before setChecked. Otherwise, restoring the saved state
		// would write back into keepStates through a listener left from an earlier binding.
		page.getCheckBox().setOnCheckedChangeListener(null);
		page.setChecked(keepStates.get(position));
		page.getCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Because position is captured as final, each listener updates only its own
				// image's entry.
				keepStates.set(position, isChecked);
			}
		});
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}

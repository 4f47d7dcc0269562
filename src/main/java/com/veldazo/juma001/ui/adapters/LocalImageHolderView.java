/*
 * One page of the ConvenientBanner carousel. createView builds and keeps a center-cropped
 * ImageView, and UpdateUI loads the given image URL string into it through ImageCache, so
 * createView must run before UpdateUI on the same holder.
 */
package com.veldazo.juma001.ui.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.Holder;
import com.veldazo.juma001.imagecache.ImageCache;

/**
 * 首页轮播图的一页：一张铺满的图片，按 banner 的 imageUrl 加载。
 */
public class LocalImageHolderView implements Holder<String> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // Center crop fills the whole page and trims whatever overflows instead of leaving empty
        // bands.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        ImageCache.getInstance().loadImage(data, imageView);
    }
}

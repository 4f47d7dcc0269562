/*
 * ImageView subclass whose constructors all lead to the three-argument one and whose measuring is
 * left to ImageView, since onMeasure hands the unchanged specs to the parent class.
 */
package com.veldazo.juma001.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class SelfAdaptingImageView extends ImageView {

    /**
     * The one- and two-argument forms pass null attributes and a zero default style down the
     * chain.
     */
    public SelfAdaptingImageView(Context context) {
        this(context, null);
    }

    public SelfAdaptingImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelfAdaptingImageView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 获取宽度测量规格中的size大小
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        // 获取宽度测量规格中的mode
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        // 获取高度测量规格中的size大小
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        // 获取高度测量规格中的mode
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        // ImageView decides the measured size from the original, unchanged specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

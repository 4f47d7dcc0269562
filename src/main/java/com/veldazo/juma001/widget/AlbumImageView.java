/*
 * Reports its own size: after each measure pass it hands the measured width and height to an
 * optional listener set through setSizeListener.
 */
package com.veldazo.juma001.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AlbumImageView extends ImageView {
    private MeasureListener sizeListener;

    public AlbumImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlbumImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setSizeListener(MeasureListener sizeListener) {
        this.sizeListener = sizeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after super, so the reported values are this pass's final measured size; it can
        // fire several times for one layout.
        if (sizeListener != null) sizeListener.onMeasured(getMeasuredWidth(), getMeasuredHeight());
    }

}

/*
 * A header block holding a single image view, found in onFinishInflate and handed out through
 * getImage so callers can load into it.
 */
package com.veldazo.juma001.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.veldazo.juma001.R;

public class HeaderImageLayout extends RelativeLayout {

    private ImageView image;

    public HeaderImageLayout(Context context) {
        this(context, null);
    }

    public HeaderImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderImageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Null until inflation from XML has finished.
     */
    public final ImageView getImage() {
        return image;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        image = (ImageView) findViewById(R.id.item_header_image_image);

    }

}

/*
 * An ImageView whose two constructors both set the fit-centre scale type, so the whole picture is
 * shown.
 */
package com.veldazo.juma001.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 图片浏览页的图片：整图居中显示在页面内
 */
public class JumaImageView extends ImageView {

    public JumaImageView(Context context) {
        this(context, null);
    }

    public JumaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FIT_CENTER keeps the aspect ratio, so empty bands can remain along one axis.
        setScaleType(ScaleType.FIT_CENTER);
    }
}

/*
 * Scales a bitmap so its width equals the screen width, keeping its aspect; for example, 540 by
 * 300 on a 1080-wide screen gives 1080 by 600.
 */
package com.veldazo.juma001.imagecache;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.squareup.picasso.Transformation;
import com.veldazo.juma001.utils.Utils;

/**
 * 按照屏幕宽度等比例缩放
 */
public class ScreenWidthBitmap implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int dw = source.getWidth();// 源图宽度
        int dh = source.getHeight();// 源图高度

        // 屏幕宽度
        int screenWidth = Utils.getScreenWidth();

        float scaleX = screenWidth * 1.0f / dw;
        // The height also uses the width ratio, so proportions stay the same.
        float scaleY = screenWidth * 1.0f / dw;
        // A source that is already screen-wide is returned as is, not recycled.
        if (1.0f != scaleX) {
            Matrix matrix = new Matrix();
            matrix.postScale(scaleX, scaleY);
            Bitmap scaleBitmap = Bitmap.createBitmap(source, 0, 0, dw, dh, matrix, true);
            source.recycle();
            source = scaleBitmap;
        }

        return source;
    }

    @Override
    public String key() {
        return "ScreenWidthBitmap()";
    }
}

package com.veldazo.juma001.imagecache;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.squareup.picasso.Transformation;
import com.veldazo.juma001.utils.Utils;

/**
 * 按屏幕宽度等比例缩放，高宽比超过4:3时居中裁剪为宽:高 = 3:4
 */
public class WidthHeight3_4Bitmap implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int dw = source.getWidth();// 源图宽度
        int dh = source.getHeight();// 源图高度

        // 屏幕宽度
        int screenWidth = Utils.getScreenWidth();

        float scaleX = screenWidth * 1.0f / dw;
        float scaleY = screenWidth * 1.0f / dw;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        Bitmap scaleBitmap = null;
        // The comparison uses integers to avoid division. For 300x500, 1500 > 1200, so a 400-high
        // band starting at y=50 is kept before scaling.
        if (dh * 3 > dw * 4) {// 如果高度超过宽度的4/3
            int ch = dw * 4 / 3;
            int cy = (dh - ch) / 2;
            Bitmap cutBitmap = Bitmap.createBitmap(source, 0, cy, dw, ch);
            scaleBitmap = Bitmap.createBitmap(cutBitmap, 0, 0, dw, ch, matrix, true);
            // The cut bitmap is only an intermediate and is recycled here unless it is the result
            // (a screen-wide source is not scaled, so createBitmap hands back its input); the
            // source is recycled below on the same condition.
            if (scaleBitmap != cutBitmap) {
                cutBitmap.recycle();
            }
        } else {
            scaleBitmap = Bitmap.createBitmap(source, 0, 0, dw, dh, matrix, true);
        }
        if (scaleBitmap != source) {
            source.recycle();
        }
        return scaleBitmap;
    }

    @Override
    public String key() {
        return "WidthHeight3_4Bitmap()";
    }
}

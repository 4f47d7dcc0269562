/*
 * Picasso transformation that draws the source inside a rounded rectangle with 15-pixel corners
 * and wraps it in a red frame on a canvas two pixels wider and taller, so 100 by 80 becomes 102 by
 * 82.
 */
package com.veldazo.juma001.imagecache;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.squareup.picasso.Transformation;

public class RectCircleWithFrameBitmap implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {

        Bitmap output =
                Bitmap.createBitmap(source.getWidth() + 2, source.getHeight() + 2, source
                        .getConfig());

        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(1, 1, source.getWidth(), source
                .getHeight());

        final RectF rectF = new RectF(rect);
        final float roundPx = 15f;

        paint.setAntiAlias(true);

        // 将画布填充为透明
        canvas.drawARGB(0, 0, 0, 0);

        // 设置画笔颜色为红色
        paint.setColor(Color.RED);

        // 绘制边框
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        // SRC_IN keeps the source's pixels only where the red rounded shape was drawn, clipping
        // the corners.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(source, rect, rect, paint);

        // DST_ATOP over the larger rounded rectangle keeps the image where it exists, paints red
        // where the canvas is still empty, and clears anything outside the outer corners.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));

        Rect frameRect = new Rect(0, 0, source.getWidth() + 2, source.getHeight() + 2);
        RectF rectFFrame = new RectF(frameRect);

        canvas.drawRoundRect(rectFFrame, roundPx, roundPx, paint);

        source.recycle();

        return output;
    }

    @Override
    public String key() {
        return "RectCircleWithFrameBitmap()";
    }
}

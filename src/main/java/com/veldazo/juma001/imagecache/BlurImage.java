/*
 * Picasso transformation that shrinks a bitmap by scaleFactor and blurs the smaller copy with
 * FastBlur.doBlur, returning that copy in place of the recycled source.
 */
package com.veldazo.juma001.imagecache;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

public class BlurImage implements Transformation {
    private float scaleFactor = 1.7f;
    /**
     * 越大越模糊
     */
    private float radius = 20f;

    public BlurImage() {
    }

    public BlurImage(float scaleFactor, float radius) {
        this.scaleFactor = scaleFactor;
        this.radius = radius;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // Integer casts truncate, so a 1000 by 600 source with the default 1.7 gives a 588 by 352
        // overlay, and the result is never scaled back up.
        Bitmap overlay =
                Bitmap.createBitmap((int) (source.getWidth() / scaleFactor), (int) (source
                        .getHeight() / scaleFactor), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        canvas.scale(1 / scaleFactor, 1 / scaleFactor);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(source, 0, 0, paint);
        overlay = FastBlur.doBlur(overlay, (int) radius, true);
        // Picasso expects a transformation that returns a new bitmap to recycle its input.
        source.recycle();
        return overlay;
    }

    /**
     * The key carries scaleFactor and radius, so Picasso's cache keeps the BLUR, BLUR_STRONG,
     * BLUR_HALF and BLUR_WEAK results of one image apart.
     */
    @Override public String key() {
        return "BlurImage(" + scaleFactor + "," + radius + ")";
    }
}

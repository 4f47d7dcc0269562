/*
 * Implements a Picasso Transformation that redraws the whole source through a shader as a rounded
 * rectangle of the same size. The pixels outside the rounded corners stay transparent, and the
 * source is recycled.
 */
package com.veldazo.juma001.imagecache;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * 圆角矩形: the whole source with its four corners rounded.
 */
public class RectCircleBitmap implements Transformation {

    /**
     * Measured in bitmap pixels, not dp, so the corners look smaller on large images.
     * RectHalfCircleBitmap reuses this radius.
     */
    static final float ROUND_PX = 15f;

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), ROUND_PX, ROUND_PX, paint);

        // Recycled because output is a different bitmap, as Picasso requires when a transformation
        // returns a new one.
        source.recycle();
        return output;
    }

    @Override
    public String key() {
        return "RectCircleBitmap()";
    }
}

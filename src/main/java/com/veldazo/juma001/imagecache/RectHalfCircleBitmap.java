package com.veldazo.juma001.imagecache;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * 上半圆角矩形: only the two top corners are rounded, so the picture can sit on top of a card.
 */
public class RectHalfCircleBitmap implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = RectCircleBitmap.ROUND_PX;
        // The lower rectangle drawn over the round one squares the bottom corners; min(r, h/2)
        // keeps the top rounding on short pictures, e.g. h 20 starts it at 10.
        canvas.drawRoundRect(new RectF(0, 0, w, h), r, r, paint);
        // square the bottom corners again
        canvas.drawRect(new RectF(0, Math.min(r, h / 2f), w, h), paint);

        source.recycle();
        return output;
    }

    @Override
    public String key() {
        return "RectHalfCircleBitmap()";
    }
}

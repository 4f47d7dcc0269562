/*
 * Draws the crop frame over whatever bounds it is given: two vertical and two horizontal guide
 * lines at the thirds, then the border on top, with stroke widths scaled by screen density.
 */
package com.veldazo.juma001.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The frame CropImageView draws around its crop box: a white border with thirds lines.
 */
public class CropOverlay extends Drawable {

    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guide = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropOverlay(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        border.setStyle(Paint.Style.STROKE);
        border.setColor(Color.WHITE);
        border.setStrokeWidth(2 * density);
        guide.setStyle(Paint.Style.STROKE);
        // Half-transparent white, so the guides stay fainter than the border.
        guide.setColor(0x80FFFFFF);
        guide.setStrokeWidth(density);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        for (int i = 1; i < 3; i++) {
            // For a 300-pixel-wide box starting at 0, i = 1 and i = 2 give lines at 100 and 200.
            float x = r.left + r.width() * i / 3f;
            float y = r.top + r.height() * i / 3f;
            canvas.drawLine(x, r.top, x, r.bottom, guide);
            canvas.drawLine(r.left, y, r.right, y, guide);
        }
        canvas.drawRect(r, border);
    }

    @Override
    public void setAlpha(int alpha) {
        border.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        border.setColorFilter(colorFilter);
        guide.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Only strokes are drawn and the inside stays see-through, so the drawable reports itself
        // as translucent.
        return PixelFormat.TRANSLUCENT;
    }
}

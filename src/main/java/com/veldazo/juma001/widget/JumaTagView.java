/*
 * TextView that draws a green hairline frame around its text after the normal text drawing. The
 * constructors chain down to the three-argument one, and the (Context, int) constructor also
 * stores a colour value.
 */
package com.veldazo.juma001.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class JumaTagView extends TextView {

    private int mColorChangeValue;
    private Context mContext;

    public JumaTagView(Context context, int mColorChangeValue) {
        this(context);
        mContext = context;
        this.mColorChangeValue = mColorChangeValue;
    }

    public JumaTagView(Context context) {
        this(context, null);
    }

    public JumaTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JumaTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.GREEN);
        // The right and bottom lines use width−1 and height−1 so they fall on the last pixel
        // inside the view instead of just outside it.
        canvas.drawLine(0, 0, getWidth() - 1, 0, paint);
        canvas.drawLine(0, 0, 0, getHeight() - 1, paint);
        canvas.drawLine(getWidth() - 1, 0, getWidth() - 1, getHeight() - 1, paint);
        canvas.drawLine(0, getHeight() - 1, getWidth() - 1, getHeight() - 1, paint);
    }
}

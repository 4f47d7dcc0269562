/*
 * Paints a header background: a band of sign_main_bg_color 100 pixels high, covered by a white
 * half-ellipse whose flat base lies on the band's bottom edge.
 */
package com.veldazo.juma001.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.veldazo.juma001.R;

public class SignBackgroundView extends View {

    public SignBackgroundView(Context context) {
        this(context, null);
    }

    public SignBackgroundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        Paint p = new Paint();

        p.setColor(getResources().getColor(R.color.sign_main_bg_color));
        p.setAntiAlias(true);// 设置画笔的锯齿效果
        p.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, 0, width, 100, p);

        p.setColor(getResources().getColor(R.color.white));
        // Example for a width of 600: the oval spans x −100 to 720 and y 20 to 180, and a start
        // angle of 180 with a sweep of 180 draws its top half, from y 20 to 100, leaving the band
        // visible above and beside the curve.
        RectF oval = new RectF(-width / 6, 20, width * 6 / 5, 180);// 设置个新的长方形
        canvas.drawArc(oval, 180, 180, true, p);//弧形

    }
}

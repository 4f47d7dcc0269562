package com.veldazo.juma001.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.veldazo.juma001.utils.Utils;

public class JumaWhiteLineFrame extends View {



    public JumaWhiteLineFrame(Context context) {
        this(context, null);
    }

    public JumaWhiteLineFrame(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JumaWhiteLineFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Positions come from the screen width, not the view's own width, so the right line sits
        // 43dp from the screen's right edge whatever the view's width.
        int width = Utils.getScreenWidth();
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(Utils.dip2px(1.5f));
        canvas.drawLine(Utils.dip2px(43), 0,
                Utils.dip2px(43), Utils.dip2px(54), paint);

        canvas.drawLine(Utils.dip2px(43), 0,
                width - Utils.dip2px(43), 0, paint);

        canvas.drawLine(width - Utils.dip2px(43), 0,
                width - Utils.dip2px(43), Utils.dip2px(54), paint);
    }
}

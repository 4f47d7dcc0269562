/*
 * Draws a grey circle centred in the view and fills it in orange from the bottom up, the fill
 * height being progress percent of the diameter. The prefix and percentage are written in white on
 * top. setProgress clamps its value to 0 to 100 and redraws.
 */
package com.veldazo.juma001.widget.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度：圆内自下而上按进度填色，中间写“前缀 + 进度%”。
 */
public class CircleProgress extends View {

    private static final int MAX = 100;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress = 0;
    private String prefixText = "";

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(Color.parseColor("#CCCCCC"));
        finishedPaint.setColor(Color.parseColor("#FF6A3C"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped: −5 becomes 0 and 150 becomes 100.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public void setPrefixText(String prefixText) {
        this.prefixText = prefixText == null ? "" : prefixText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        rect.set(left, top, left + size, top + size);
        canvas.drawArc(rect, 0, 360, false, backgroundPaint);
        // 自下而上填充：从底部对称展开的弦形，角度随进度从 0 到 360
        float yHeight = progress * size / MAX;
        // acos gives the half-angle, measured from the bottom point, of a segment whose chord lies
        // yHeight above the bottom. With size 200 and progress 25, yHeight is 50, (100 − 50) / 100
        // = 0.5 and the half-angle is 60°. Progress 50 gives 90°, the lower half, and 100 gives
        // 180°, the whole circle.
        float angle = (float) (Math.acos((size / 2f - yHeight) / (size / 2f)) * 180 / Math.PI);
        // Angles start at the right and grow clockwise, so 90° is the bottom. With useCenter false
        // and the default fill style, the arc is closed by its chord.
        canvas.drawArc(rect, 90 - angle, angle * 2, false, finishedPaint);
        // ascent is negative, so subtracting half of descent + ascent moves the baseline down far
        // enough to centre the text vertically.
        float textY = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(prefixText + progress + "%", getWidth() / 2f, textY, textPaint);
    }
}

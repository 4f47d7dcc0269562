/*
 * Shows an image fitted and centred in the view, then lets one finger pan it and two fingers pinch
 * it. Every change goes into the single imageMatrix, which the view applies under the MATRIX scale
 * type. fitCenter resets the matrix whenever the drawable or the view size changes and stores the
 * fit scale in baseScale. The pinch listener keeps the scale between baseScale and MAX_SCALE times
 * it.
 */
package com.veldazo.juma001.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 裁剪头像时用的图片视图：图片先按视图大小等比放入并居中，之后单指拖动、双指缩放。
 */
public class ZoomImageView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix imageMatrix = new Matrix();
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private float baseScale = 1f;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The current scale is read back from the matrix because earlier pinches have
                // compounded into it; the x scale is enough since every scale applied here is
                // uniform.
                imageMatrix.getValues(values);
                float scale = values[Matrix.MSCALE_X];
                float factor = detector.getScaleFactor();
                // Clamps the new scale to baseScale through baseScale × MAX_SCALE and turns it
                // back into a factor. For example, baseScale 0.5, a current 1.8 and a gesture
                // factor of 1.5 give 2.7, which is cut to 2.0, so the factor becomes 2.0 / 1.8 ≈
                // 1.11.
                float target = Math.max(baseScale, Math.min(baseScale * MAX_SCALE, scale * factor));
                factor = target / scale;
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(imageMatrix);
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitCenter();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitCenter();
    }

    private void fitCenter() {
        Drawable drawable = getDrawable();
        // Without a size, or without a drawable that has intrinsic dimensions, there is nothing to
        // fit, and the later call from onSizeChanged or setImageDrawable does the work.
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        baseScale = Math.min(getWidth() * 1f / dw, getHeight() * 1f / dh);
        imageMatrix.reset();
        imageMatrix.postScale(baseScale, baseScale);
        // Example: a 1080×1080 view and a 2000×1000 image give baseScale min(0.54, 1.08) = 0.54, a
        // 1080×540 picture and an offset of (0, 270).
        imageMatrix.postTranslate((getWidth() - dw * baseScale) / 2f, (getHeight() - dh * baseScale) / 2f);
        setImageMatrix(imageMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so isInProgress is current when ACTION_MOVE is
        // handled.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger stops panning until the next ACTION_DOWN, so lifting one finger
                // after a pinch does not make the image jump.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging && !scaleDetector.isInProgress()) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(imageMatrix);
                }
                // The last position is updated even when not panning, so each pan step is the
                // distance since the previous event.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return true;
    }
}

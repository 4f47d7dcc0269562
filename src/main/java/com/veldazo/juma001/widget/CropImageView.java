/*
 * An image cropper: it draws a drawable, dims everything outside a fixed centred crop box and
 * draws an overlay on that box, while one finger pans the image and two fingers zoom it.
 * setDrawable resets the output size and flags a relayout. The next onDraw computes three rects
 * once: frameRect as the fitted starting image area, imageRect as the current panned and zoomed
 * area, and cropRect as the box. onTouchEvent changes only imageRect, and getCroppedBitmap renders
 * the scene, cuts out cropRect, undoes the zoom and scales the result to the output size.
 */
package com.veldazo.juma001.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {
    protected Context context;
    protected Drawable drawable;
    protected CropOverlay overlay;
    private float downX = 0.0f;
    private float downY = 0.0f;
    private float pointer0X = 0.0f;
    private float pointer0Y = 0.0f;
    private float pointer1X = 0.0f;
    private float pointer1Y = 0.0f;
    /**
     * Touch states: idle pans, ZoomStart marks the first multi-finger event, and ZoomMove scales
     * on the events after it.
     */
    private final int stateIdle = 1;
    private final int stateZoomStart = 2;
    private final int stateZoomMove = 3;
    private int state = stateIdle;
    /**
     * Pixel size of the bitmap getCroppedBitmap returns; onDraw also reads it as dp to size the
     * on-screen box.
     */
    private final int defaultOutputWidth = 300;
    private final int defaultOutputHeight = 300;
    private int outputWidth = defaultOutputWidth, outputHeight = defaultOutputHeight;
    protected float aspectRatio = 0.0f;
    /**
     * Zoom limits, measured as imageRect width over frameRect width.
     */
    protected final float maxScale = 5.0f;
    protected final float minScale = 0.333333f;

    /**
     * 裁剪容器范围
     */
    protected Rect frameRect = new Rect();
    /**
     * 图像范围
     */
    protected Rect imageRect = new Rect();
    /**
     * 裁剪范围
     */
    protected Rect cropRect = new Rect();

    /**
     * Init needed
     */
    protected boolean needsLayout = true;

    /**
     * Rounds to the nearest pixel: at density 2.0, 300 dp gives 600.5, truncated to 600.
     */
    private static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (density * dp + 0.5f);
    }

    public CropImageView(Context context) {
        super(context);
        init(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        try {
            // Renders in software, where clipRect with Region.Op.DIFFERENCE in onDraw is
            // supported; hardware-accelerated canvases on older API levels did not support that
            // op. Any failure is printed and ignored.
            if (Build.VERSION.SDK_INT >= 11)
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        overlay = new CropOverlay(context);
    }

    /**
     * 获取裁剪的Bitmap
     */
    public final Bitmap getCroppedBitmap() {
        // 截屏生成Bitmap
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(),
                Bitmap.Config.RGB_565);
        // Needs a drawable and a prior onDraw. The drawable is drawn at its current imageRect
        // bounds into a view-sized RGB_565 bitmap, which has no alpha channel; an empty cropRect
        // would make the cut below fail.
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);
        // 裁剪
        Matrix matrix = new Matrix();
        // Undoes the user's zoom: with frameRect 600 wide and imageRect zoomed to 1200, scale is
        // 0.5, so a 600 by 600 box becomes 300 by 300 before the final resize.
        float scale = (float) frameRect.width() / (float) imageRect.width();
        matrix.postScale(scale, scale);
        // onDraw centres cropRect inside the view and caps it to the view's size, so the cut stays
        // within the bitmap.
        Bitmap boxBitmap = Bitmap.createBitmap(bitmap, cropRect.left,
                cropRect.top, cropRect.width(), cropRect.height(), matrix, true);
        bitmap.recycle();
        // 伸缩到指定输出大小
        Bitmap crop = Bitmap.createScaledBitmap(boxBitmap, outputWidth,
            outputHeight, false);
        // A box already at the output size comes back unscaled as boxBitmap itself, which is kept.
        if (crop != boxBitmap) {
            boxBitmap.recycle();
        }
        return crop;
    }

    public final void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        // A new image restarts at the default output size and, through needsLayout, at a freshly
        // fitted position, discarding any pan or zoom.
        outputWidth = defaultOutputWidth;
        outputHeight = defaultOutputHeight;
        needsLayout = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (this.drawable == null) return;
        // A zero intrinsic size would give an aspect ratio of zero or infinity, so nothing is
        // drawn.
        if (this.drawable.getIntrinsicWidth() == 0) return;
        if (this.drawable.getIntrinsicHeight() == 0) return;

        if (needsLayout) {

            this.aspectRatio = (float) drawable.getIntrinsicWidth()
                    / (float) drawable.getIntrinsicHeight();

            float density = context.getResources().getDisplayMetrics().density;

            // Example: a 400 by 300 image at density 2 in a 720 by 1280 view gives 800, capped to
            // 720. The height is then 720 / 1.333 = 540, placed at y = (1280 - 540) / 2 = 370.
            // Only the width is capped to the view.
            int drawableWidth = (int) (drawable.getIntrinsicWidth() * density + 0.5f);
            drawableWidth = Math.min(getWidth(), drawableWidth);

            int drawableHeight = (int) (drawableWidth / aspectRatio);

            int drawableX = (getWidth() - drawableWidth) / 2;
            int drawableY = (getHeight() - drawableHeight) / 2;
            frameRect.set(drawableX, drawableY, drawableX + drawableWidth,
                    drawableY + drawableHeight);
            imageRect.set(frameRect);

            // The box size treats the output pixels as dp: 300 at density 2 is 600, which is
            // centred at x 60 and y 340 in that view.
            int cropWidth = dpToPx(context, outputWidth);
            int cropHeight = dpToPx(context, outputHeight);

            // Shrinks the box to fit the view while keeping the output aspect: a 500-wide view
            // gives 500 by 500 for a 300 by 300 output.
            if (cropWidth > getWidth()) {
                cropWidth = getWidth();
                cropHeight = cropWidth * outputHeight / outputWidth;
            }
            if (cropHeight > getHeight()) {
                cropHeight = getHeight();
                cropWidth = cropHeight * outputWidth / outputHeight;
            }

            int x = (getWidth() - cropWidth) / 2;
            int y = (getHeight() - cropHeight) / 2;
            cropRect.set(x, y, x + cropWidth, y + cropHeight);
            needsLayout = false;
        }

        drawable.setBounds(imageRect);
        overlay.setBounds(cropRect);
        drawable.draw(canvas);
        canvas.save();
        // Clipping away the box and then filling with translucent black dims only the area outside
        // it; save and restore keep that clip from cutting the overlay.
        canvas.clipRect(cropRect, Region.Op.DIFFERENCE);
        canvas.drawColor(Color.parseColor("#a0000000"));
        canvas.restore();
        overlay.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With two or more pointers, the first such event records both finger positions as the
        // zoom baseline, and the next one switches to zooming.
        if (event.getPointerCount() > 1) {
            if (state == stateIdle) {
                state = stateZoomStart;
                pointer0X = event.getX(0);
                pointer0Y = event.getY(0);
                pointer1X = event.getX(1);
                pointer1Y = event.getY(1);
            } else if (state == stateZoomStart) state = stateZoomMove;
        } else {
            // Restarting the pan origin at the remaining finger matters because downX and downY
            // still hold the position from before the zoom.
            if (state == stateZoomStart || state == stateZoomMove) {
                // reset values so no sudden move occurs
                pointer0X = 0f;
                pointer0Y = 0f;
                pointer1X = 0f;
                pointer1Y = 0f;
                downX = event.getX();
                downY = event.getY();
            }
            state = stateIdle;
        }
        // getAction is compared unmasked, so pointer down and up events for extra fingers land in
        // default; ACTION_MOVE carries no pointer index and always matches.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                int newX = imageRect.left;
                int newY = imageRect.top;
                boolean needsInvalidate = false;

                // On release, the image's top-left corner is pulled back into the range
                // -width..viewWidth horizontally and -height..viewHeight vertically; a redraw
                // happens only if the corner moved.
                if (imageRect.left < -imageRect.width()) {
                    newX = -imageRect.width();
                    needsInvalidate = true;
                }
                if (imageRect.top < -imageRect.height()) {
                    newY = -imageRect.height();
                    needsInvalidate = true;
                }
                if (imageRect.left > getWidth()) {
                    newX = getWidth();
                    needsInvalidate = true;
                }
                if (imageRect.top > getHeight()) {
                    newY = getHeight();
                    needsInvalidate = true;
                }

                imageRect.offsetTo(newX, newY);

                if (needsInvalidate) invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (state == stateZoomMove) {
                    float pointerA_x = event.getX(0);
                    float pointerA_y = event.getY(0);
                    float pointerB_x = event.getX(1);
                    float pointerB_y = event.getY(1);
                    boolean zoomYMajor = false;
                    float lastFingersX = Math.abs(pointer1X - pointer0X);
                    float lastFingersY = Math.abs(pointer1Y - pointer0Y);
                    float currentFingersX = Math.abs(pointerB_x - pointerA_x);
                    float currentFingersY = Math.abs(pointerB_y - pointerA_y);
                    float zoom = 0.0f;
                    // Scales by the axis whose finger spread changed more: a spread going from 200
                    // to 260 in x gives zoom 1.3, so a 600-wide image becomes 780 wide, with its
                    // height taken from aspectRatio.
                    if (Math.abs(currentFingersY - lastFingersY) > Math
                            .abs(currentFingersX - lastFingersX)) zoomYMajor = true;
                    if (zoomYMajor) zoom = currentFingersY / lastFingersY;
                    else zoom = currentFingersX / lastFingersX;
                    int px = imageRect.centerX();
                    int py = imageRect.centerY();
                    int imageWidth = (int) (imageRect.width() * zoom);
                    int imageHeight = (int) (imageWidth / aspectRatio);
                    float scale = (float) imageWidth / (float) frameRect.width();
                    // Clamped to between a third and five times the fitted width: with frameRect
                    // 600 wide, widths run from about 200 to 3000.
                    if (scale >= maxScale) {
                        imageWidth = (int) (maxScale * frameRect.width());
                        imageHeight = (int) (imageWidth / aspectRatio);
                    } else if (scale <= minScale) {
                        imageWidth = (int) (minScale * frameRect.width());
                        imageHeight = (int) (imageWidth / aspectRatio);
                    }
                    // Rebuilt around the old centre, so the image grows or shrinks in place.
                    imageRect.set(px - imageWidth / 2, py - imageHeight / 2,
                            px + imageWidth / 2, py + imageHeight / 2);

                    invalidate();

                    // The current fingers become the new baseline, so each move applies only the
                    // change since the previous event.
                    pointer0X = pointerA_x;
                    pointer0Y = pointerA_y;
                    pointer1X = pointerB_x;
                    pointer1Y = pointerB_y;

                } else if (state == stateIdle) {
                    // move image
                    int deltaX = (int) (event.getX() - downX);
                    int deltaY = (int) (event.getY() - downY);
                    // The origin moves to the current point on every event, so each delta is
                    // relative to the previous move, truncated to whole pixels.
                    downX = event.getX();
                    downY = event.getY();
                    if (deltaX == 0 && deltaY == 0) break;
                    imageRect.offset(deltaX, deltaY);
                    invalidate();
                }
                break;
            default:
                break;
        }
        // Consuming every event keeps the following moves and the release coming to this view.
        return true;
    }

}

/*
 * TextView that scrolls its text leftward by posting itself as a Runnable: each run shifts the
 * scroll position 4 px and reposts after 16 ms. When the scroll position reaches the view's width
 * a pass is counted, and scrolling restarts from minus the text width until loopCount passes are
 * done, then stops. setText refills the count and schedules scrolling after a second. With
 * isOverInVisible on, stopping fades the view out and hides it, and a later startScroll fades it
 * back in.
 */
package com.veldazo.juma001.widget.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

public class MarqueeText extends TextView implements Runnable {
    /** 初始位置 */
    private int currentScrollX;
    private boolean isStop = false;
    private int textWidth;
    /**
     * The text width is measured once, on first draw, and used as the restart offset in run.
     */
    private boolean isMeasure = false;

    private boolean isOverInVisible = false;
    private int speedPix = 4;
    private int loopCount = 1;
    /**
     * Passes still to run; run counts them down, and setLoopCount and setText refill them.
     */
    private int loopCountBackup = loopCount;

    AlphaAnimation endAnimation;
    AlphaAnimation startAnimation;

    public MarqueeText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeText(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(isMeasure == false) {
            this.getTextWidth();
            isMeasure = true;
        }
    }

    public boolean isOverInVisible() {
        return isOverInVisible;
    }

    public void setIsOverInVisible(boolean isOverInVisible) {
        this.isOverInVisible = isOverInVisible;
        if(isOverInVisible && endAnimation==null) {
            endAnimation = new AlphaAnimation(1f, 0f);
            endAnimation.setDuration(800);
        }
        if(isOverInVisible && startAnimation==null) {
            startAnimation = new AlphaAnimation(0f, 1f);
            startAnimation.setDuration(800);
        }
    }

    private void getTextWidth() {
        Paint paint = this.getPaint();
        String str = this.getText().toString();
        textWidth = (int) paint.measureText(str);
    }

    public void run() {
        currentScrollX += speedPix;
        scrollTo(currentScrollX, 0);
        // Returning without reposting ends the loop; with no passes left, a start still advances
        // one step before stopping here.
        if (isStop || loopCountBackup <= 0) return;
        // At width 400 and 4 px a step, going from scroll 0 to the end takes 100 steps, about 1.6
        // s.
        if (getScrollX() >= getWidth()) {
            loopCountBackup--;
            //移动到头了
            if(loopCountBackup == 0){
                stopScroll();
            }else {
                scrollTo(-textWidth, 0);
                currentScrollX = -textWidth;
            }
        }
        postDelayed(this, 16);
    }

    public void startScroll(){
        if(isStop && startAnimation!=null) {
            this.setAnimation(startAnimation);
            startAnimation.start();
        }

        this.setVisibility(VISIBLE );
        isStop = false;
        // Dropping any queued step first keeps only one scroll loop running.
        this.removeCallbacks(this);
        post(this);
    }

    public void stopScroll() {
        isStop = true;
        if(isOverInVisible) {
            if(endAnimation!=null) {
                this.setAnimation(endAnimation);
                endAnimation.start();
            }
            this.setVisibility(INVISIBLE);
        }
    }

    public void startFor0() {
        currentScrollX = 0;
        startScroll();
    }

    public int getLoopCount() {
        return loopCount;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
        loopCountBackup = loopCount;
    }

    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        // The offset is 20 minus the view width, for example -380 for width 400, and it is applied
        // with scrollBy.
        currentScrollX = this.getWidth() * -1 + 20;
        scrollBy(currentScrollX, 0);
        loopCountBackup = loopCount;
        // Scrolling starts a second after each text change; any pending step is removed first, so
        // setting text repeatedly keeps a single loop.
        removeCallbacks(this);
        postDelayed(this, 1000);
    }
}

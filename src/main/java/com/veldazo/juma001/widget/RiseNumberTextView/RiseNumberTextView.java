/*
 * Animates its text from 0 up to a stored target. withNumber stores the target and picks integer
 * or two-decimal display, setDuration sets the length, and start runs a ValueAnimator whose update
 * callback writes the text. mPlayingState blocks overlapping runs and is cleared when the
 * animation ends, just before the end listener runs.
 */
package com.veldazo.juma001.widget.RiseNumberTextView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * 数字从 0 滚动增长到目标值的 TextView；整数目标显示整数，小数目标保留两位小数。
 */
public class RiseNumberTextView extends TextView implements IRiseNumber {

    private static final int STOPPED = 0;
    private static final int RUNNING = 1;

    private static final int TYPE_INT = 1;
    private static final int TYPE_FLOAT = 2;

    /**
     * Guards start: set to RUNNING there and reset in onAnimationEnd.
     */
    private int mPlayingState = STOPPED;
    private float number;
    private int numberType = TYPE_INT;
    private long duration = 1500;

    private EndListener mEndListener = null;

    /**
     * Always two decimals and at least one integer digit, e.g. 3.5 shows as "3.50" and 0.5 as
     * "0.50".
     */
    private final DecimalFormat fnum = new DecimalFormat("##0.00");

    public interface EndListener {
        void onEndFinish();
    }

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isRunning() {
        return mPlayingState == RUNNING;
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public void withNumber(int number) {
        // The overload chosen by the argument type sets the format: withNumber(5) ends on "5",
        // while withNumber(5f) ends on "5.00".
        this.number = number;
        numberType = TYPE_INT;
    }

    @Override
    public void withNumber(float number) {
        this.number = number;
        numberType = TYPE_FLOAT;
    }

    @Override
    public void setOnEndListener(EndListener callback) {
        mEndListener = callback;
    }

    @Override
    public void start() {
        if (isRunning()) {
            // A call during a run is ignored; a target or duration changed meanwhile only applies
            // to the next start.
            return;
        }
        mPlayingState = RUNNING;
        ValueAnimator animator;
        if (numberType == TYPE_INT) {
            // The cast is exact here because TYPE_INT is set only by the int overload.
            animator = ValueAnimator.ofInt(0, (int) number);
        } else {
            animator = ValueAnimator.ofFloat(0, number);
        }
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // An Integer from ofInt or a Float from ofFloat, matching numberType.
                Object value = animation.getAnimatedValue();
                if (numberType == TYPE_INT) {
                    setText(value.toString());
                } else {
                    setText(fnum.format(value));
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Reset before the callback, so the end listener can call start again.
                mPlayingState = STOPPED;
                if (mEndListener != null) {
                    mEndListener.onEndFinish();
                }
            }
        });
        animator.start();
    }
}

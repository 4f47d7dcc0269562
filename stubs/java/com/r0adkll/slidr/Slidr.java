/*
 * Stands in for com.r0adkll.slidr.Slidr (which no registry serves): attach wraps the activity's
 * content in a panel that follows a swipe from the configured edge and finishes the activity when
 * the swipe is released past the distance threshold (a share of the width) or faster than the
 * velocity threshold (px/s); otherwise the content slides back.
 */
package com.r0adkll.slidr;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.r0adkll.slidr.model.SlidrConfig;

public class Slidr {

    /**
     * This stub's attach returns nothing, whereas Slidr's attach returns a SlidrInterface that can
     * lock and unlock the slide.
     */
    public static void attach(Activity activity, SlidrConfig config) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        SliderPanel panel = new SliderPanel(activity, activity, config);
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            content.removeViewAt(0);
            panel.addView(child, lp);
        }
        content.addView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Moves its children with a swipe from the left edge. */
    static class SliderPanel extends FrameLayout {
        private final Activity activity;
        private final SlidrConfig config;
        private final int touchSlop;
        private VelocityTracker tracker;
        private float downX, downY;
        private boolean tracking, dragging;

        SliderPanel(Context context, Activity activity, SlidrConfig config) {
            super(context);
            this.activity = activity;
            this.config = config;
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    tracking = !config.isEdgeOnly() || downX <= config.getEdgeSize() * getWidth();
                    dragging = false;
                    if (tracker != null) {
                        tracker.clear();
                    }
                    track(ev);
                    break;
                case MotionEvent.ACTION_MOVE:
                    track(ev);
                    float dx = ev.getX() - downX;
                    if (tracking && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                        dragging = true;
                    }
                    break;
                default:
                    tracking = false;
            }
            return dragging;
        }

        private void track(MotionEvent ev) {
            if (tracker == null) {
                tracker = VelocityTracker.obtain();
            }
            tracker.addMovement(ev);
        }

        private void slideTo(float offset) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setTranslationX(offset);
            }
            float fraction = getWidth() == 0 ? 0 : 1f - offset / getWidth();
            int alpha = (int) (Color.alpha(config.getScrimColor()) * config.getScrimStartAlpha() * fraction);
            setBackgroundColor(offset == 0 ? Color.TRANSPARENT : (config.getScrimColor() & 0x00FFFFFF) | (alpha << 24));
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!tracking) {
                return false;
            }
            track(ev);
            // Only a rightward drag counts, because negative offsets become 0, so every panel
            // slides from the left. config.getPosition() is never read here, unlike Slidr, which
            // also slides from the right, top or bottom as the SlidrPosition says.
            float offset = Math.max(0, ev.getX() - downX);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (!dragging && offset > touchSlop) {
                        dragging = true;
                    }
                    if (dragging) {
                        slideTo(offset);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    tracker.computeCurrentVelocity(1000);
                    if (dragging && (offset >= config.getDistanceThreshold() * getWidth()
                            || tracker.getXVelocity() >= config.getVelocityThreshold())) {
                        activity.finish();
                    } else {
                        slideTo(0);
                    }
                    dragging = tracking = false;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    slideTo(0);
                    dragging = tracking = false;
                    break;
            }
            return true;
        }
    }
}

// Small working replacement for the PullToRefresh library's list com.handmark.pulltorefresh.library.PullToRefreshListView
// (members under the obfuscated names the app's build calls).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * A ListView that refreshes on a pull down: when the user drags down from the top of the list by
 * more than 60dp and lets go, the l listener's a() is called. While pulling, the loading drawable
 * (set through h().a(Drawable)) is drawn at the top.
 */
public class PullToRefreshListView extends ListView {

    private static final int PULL_DISTANCE_DP = 60;

    private l<ListView> refreshListener;
    private i mode = i.f;
    private Drawable loadingDrawable;

    private float downY = -1;
    private float pulled;

    public PullToRefreshListView(Context context) {
        // Unlike the library, whose PullToRefreshListView is a layout holding a separate ListView,
        // this stub is the ListView itself.
        super(context);
        addLoadingHeader();
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addLoadingHeader();
    }

    /** Like the library, the list has its loading header as row 0, so item positions start at 1. */
    private void addLoadingHeader() {
        addHeaderView(new View(getContext()), null, false);
    }

    /** setOnScrollListener. */
    public final void a(AbsListView.OnScrollListener listener) {
        setOnScrollListener(listener);
    }

    /** setOnItemClickListener. */
    public final void a(AdapterView.OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    /** setOnRefreshListener. */
    public final void a(l<ListView> listener) {
        refreshListener = listener;
    }

    /** setMode. */
    public final void a(i mode) {
        this.mode = mode;
    }

    /** The loading indicator; its a(Drawable) sets the picture drawn while pulling. */
    public final LoadingLayout h() {
        return new LoadingLayout() {
            @Override
            public void a(Drawable drawable) {
                loadingDrawable = drawable;
                invalidate();
            }
        };
    }

    private boolean isAtTop() {
        if (getChildCount() == 0) {
            return true;
        }
        return getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= getPaddingTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = isAtTop() ? ev.getY() : -1;
                pulled = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY < 0 && isAtTop()) {
                    downY = ev.getY();
                }
                if (downY >= 0) {
                    pulled = Math.max(0, ev.getY() - downY);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                boolean refresh = mode == i.f && downY >= 0
                        && pulled > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density;
                downY = -1;
                pulled = 0;
                invalidate();
                if (refresh && refreshListener != null) {
                    refreshListener.a();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                pulled = 0;
                invalidate();
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pulled > 0 && loadingDrawable != null) {
            int size = (int) Math.min(pulled, PULL_DISTANCE_DP * getResources().getDisplayMetrics().density);
            int left = (getWidth() - size) / 2;
            loadingDrawable.setBounds(left, 0, left + size, size);
            loadingDrawable.draw(canvas);
        }
    }
}

/*
 * Stands in for android.support.v7.widget.RecyclerView (support library recyclerview-v7, which no
 * registry serves). A small working replacement: it asks its adapter for one holder per item by
 * view type (reusing the old holders of that type), binds every item (a new adapter's once the
 * caller's code has run), lays all items out as a list or a grid as its LayoutManager says,
 * scrolls by drag and fling, and tells its scroll listeners. notifyDataSetChanged and
 * notifyItemRemoved rebind the whole list.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;

public class RecyclerView extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private Adapter adapter;
    private LayoutManager layoutManager;
    private final ArrayList<ItemDecoration> decorations = new ArrayList<>();
    private final ArrayList<OnScrollListener> scrollListeners = new ArrayList<>();
    private OnScrollListener scrollListener;
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private final State state = new State();
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop, minFling, maxFling;
    private int scrollState = SCROLL_STATE_IDLE;
    private float lastX, lastY;
    private int contentLength;
    private int pendingPosition = -1;
    private int reportedFirst = -2, reportedLast = -2;
    private boolean populating, populateAgain, adapterChanged;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFling = vc.getScaledMinimumFlingVelocity();
        maxFling = vc.getScaledMaximumFlingVelocity();
        scroller = new OverScroller(context);
    }

    /** All items are laid out anyway, so the hint changes nothing. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
        if (layout != null) {
            layout.recyclerView = this;
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.observers.remove(this);
        }
        this.adapter = adapter;
        holders.clear();
        if (adapter != null) {
            adapter.observers.add(this);
        }
        scrollTo(0, 0);
        // Like the library, a new adapter's items are created and bound later, not in this call.
        adapterChanged = true;
        // Here the later point is a task posted to the view's handler, which runs when the main
        // looper does, not the library's next layout pass.
        post(() -> {
            if (adapterChanged) {
                populate();
            }
        });
    }

    public void addItemDecoration(ItemDecoration decor) {
        decorations.add(decor);
        requestLayout();
        invalidate();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    public void scrollToPosition(int position) {
        pendingPosition = position;
        requestLayout();
    }

    /** Asks the adapter again for every item: holders are taken back by view type and rebound. */
    @SuppressWarnings("unchecked")
    void populate() {
        if (populating) {
            populateAgain = true;
            return;
        }
        populating = true;
        adapterChanged = false;
        try {
            do {
                populateAgain = false;
                HashMap<Integer, ArrayDeque<ViewHolder>> pool = new HashMap<>();
                for (ViewHolder h : holders) {
                    ArrayDeque<ViewHolder> q = pool.get(h.viewType);
                    if (q == null) {
                        pool.put(h.viewType, q = new ArrayDeque<>());
                    }
                    q.add(h);
                }
                holders.clear();
                removeAllViews();
                // Every item becomes a child view, so getChildCount equals the adapter's item
                // count; in the library only the items laid out in view are children.
                int count = adapter == null ? 0 : adapter.getItemCount();
                for (int i = 0; i < count; i++) {
                    int type = adapter.getItemViewType(i);
                    ArrayDeque<ViewHolder> q = pool.get(type);
                    ViewHolder holder = q != null && !q.isEmpty() ? q.poll() : adapter.onCreateViewHolder(this, type);
                    holder.viewType = type;
                    holder.position = i;
                    adapter.onBindViewHolder(holder, i);
                    holders.add(holder);
                    addView(holder.itemView);
                }
            } while (populateAgain);
        } finally {
            populating = false;
        }
        requestLayout();
        invalidate();
    }

    private boolean isVertical() {
        return layoutManager == null || layoutManager.vertical;
    }

    private int spanCount() {
        return layoutManager == null ? 1 : Math.max(1, layoutManager.spans);
    }

    private static int childSpec(int available, int size) {
        if (size >= 0) {
            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        }
        if (available < 0) {
            return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        return MeasureSpec.makeMeasureSpec(available, size == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean vertical = isVertical();
        int span = spanCount();
        int crossSpec = vertical ? widthSpec : heightSpec;
        int crossPad = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int mainPad = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int cell = MeasureSpec.getMode(crossSpec) == MeasureSpec.UNSPECIFIED ? -1
                : Math.max(0, MeasureSpec.getSize(crossSpec) - crossPad) / span;
        Rect tmp = new Rect();
        int count = getChildCount(), main = 0, crossMax = 0;
        for (int row = 0; row * span < count; row++) {
            int rowMain = 0;
            for (int i = row * span; i < Math.min(count, row * span + span); i++) {
                View child = getChildAt(i);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                lp.insets.setEmpty();
                for (ItemDecoration d : decorations) {
                    tmp.setEmpty();
                    d.getItemOffsets(tmp, child, this, state);
                    lp.insets.left += tmp.left;
                    lp.insets.top += tmp.top;
                    lp.insets.right += tmp.right;
                    lp.insets.bottom += tmp.bottom;
                }
                int h = lp.insets.left + lp.insets.right + lp.leftMargin + lp.rightMargin;
                int v = lp.insets.top + lp.insets.bottom + lp.topMargin + lp.bottomMargin;
                int crossInset = vertical ? h : v, mainInset = vertical ? v : h;
                int cs = childSpec(cell < 0 ? -1 : Math.max(0, cell - crossInset), vertical ? lp.width : lp.height);
                int ms = childSpec(-1, vertical ? lp.height : lp.width);
                child.measure(vertical ? cs : ms, vertical ? ms : cs);
                rowMain = Math.max(rowMain, (vertical ? child.getMeasuredHeight() : child.getMeasuredWidth()) + mainInset);
                crossMax = Math.max(crossMax, (vertical ? child.getMeasuredWidth() : child.getMeasuredHeight()) + crossInset);
            }
            main += rowMain;
        }
        contentLength = main + mainPad;
        int crossSize = resolveSize(crossMax * span + crossPad, crossSpec);
        int mainSize = resolveSize(contentLength, vertical ? heightSpec : widthSpec);
        setMeasuredDimension(vertical ? crossSize : mainSize, vertical ? mainSize : crossSize);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean vertical = isVertical();
        int span = spanCount();
        int crossStart = vertical ? getPaddingLeft() : getPaddingTop();
        int crossSize = vertical ? getWidth() - getPaddingLeft() - getPaddingRight() : getHeight() - getPaddingTop() - getPaddingBottom();
        int cell = Math.max(0, crossSize) / span;
        int pos = vertical ? getPaddingTop() : getPaddingLeft();
        int count = getChildCount();
        for (int row = 0; row * span < count; row++) {
            int rowMain = 0;
            for (int i = row * span; i < Math.min(count, row * span + span); i++) {
                View child = getChildAt(i);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int left = lp.insets.left + lp.leftMargin, top = lp.insets.top + lp.topMargin;
                int cross = crossStart + (i - row * span) * cell;
                int x = vertical ? cross + left : pos + left;
                int y = vertical ? pos + top : cross + top;
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
                int mainInset = vertical ? top + lp.insets.bottom + lp.bottomMargin : left + lp.insets.right + lp.rightMargin;
                rowMain = Math.max(rowMain, (vertical ? child.getMeasuredHeight() : child.getMeasuredWidth()) + mainInset);
            }
            pos += rowMain;
        }
        if (pendingPosition >= 0 && pendingPosition < count) {
            View child = getChildAt(pendingPosition);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            scrollMainTo(vertical ? child.getTop() - lp.insets.top - lp.topMargin : child.getLeft() - lp.insets.left - lp.leftMargin);
        } else {
            scrollMainTo(vertical ? getScrollY() : getScrollX());
        }
        pendingPosition = -1;
        int first = findFirstVisible(), last = findLastVisible(false);
        if (first != reportedFirst || last != reportedLast) {
            reportedFirst = first;
            reportedLast = last;
            dispatchOnScrolled(0, 0);
        }
    }

    private int findFirstVisible() {
        for (int i = 0; i < getChildCount(); i++) {
            if (isVisible(getChildAt(i), false)) {
                return i;
            }
        }
        return -1;
    }

    int findLastVisible(boolean completely) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (isVisible(getChildAt(i), completely)) {
                return i;
            }
        }
        return -1;
    }

    private boolean isVisible(View child, boolean completely) {
        boolean vertical = isVertical();
        int start = vertical ? getScrollY() : getScrollX();
        int end = start + (vertical ? getHeight() : getWidth());
        int a = vertical ? child.getTop() : child.getLeft();
        int b = vertical ? child.getBottom() : child.getRight();
        return completely ? a >= start && b <= end : a < end && b > start;
    }

    private int maxScroll() {
        return Math.max(0, contentLength - (isVertical() ? getHeight() : getWidth()));
    }

    /**
     * Moves the view's own scroll offset with scrollTo; the library's RecyclerView ignores
     * scrollTo and scrolls by offsetting its children, so its getScrollY stays 0.
     */
    private void scrollMainTo(int pos) {
        pos = Math.max(0, Math.min(pos, maxScroll()));
        if (isVertical()) {
            scrollTo(0, pos);
        } else {
            scrollTo(pos, 0);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        dispatchOnScrolled(l - oldl, t - oldt);
    }

    private void dispatchOnScrolled(int dx, int dy) {
        if (scrollListener != null) {
            scrollListener.onScrolled(this, dx, dy);
        }
        for (OnScrollListener l : new ArrayList<>(scrollListeners)) {
            l.onScrolled(this, dx, dy);
        }
    }

    private void setScrollState(int newState) {
        if (newState == scrollState) {
            return;
        }
        scrollState = newState;
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(this, newState);
        }
        for (OnScrollListener l : new ArrayList<>(scrollListeners)) {
            l.onScrollStateChanged(this, newState);
        }
    }

    @Override
    protected int computeVerticalScrollRange() {
        return isVertical() ? contentLength : super.computeVerticalScrollRange();
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return isVertical() ? super.computeHorizontalScrollRange() : contentLength;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPast(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    setScrollState(SCROLL_STATE_IDLE);
                }
                break;
        }
        if (scrollState == SCROLL_STATE_DRAGGING) {
            track(ev);
        }
        return scrollState == SCROLL_STATE_DRAGGING;
    }

    private void startDragIfPast(MotionEvent ev) {
        if (scrollState == SCROLL_STATE_DRAGGING) {
            return;
        }
        float dMain = isVertical() ? ev.getY() - lastY : ev.getX() - lastX;
        float dCross = isVertical() ? ev.getX() - lastX : ev.getY() - lastY;
        if (Math.abs(dMain) > touchSlop && Math.abs(dMain) > Math.abs(dCross)) {
            lastX = ev.getX();
            lastY = ev.getY();
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            setScrollState(SCROLL_STATE_DRAGGING);
        }
    }

    private void track(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragIfPast(ev);
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    boolean vertical = isVertical();
                    int delta = (int) (vertical ? lastY - ev.getY() : lastX - ev.getX());
                    scrollMainTo((vertical ? getScrollY() : getScrollX()) + delta);
                    lastX = ev.getX();
                    lastY = ev.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    velocityTracker.computeCurrentVelocity(1000, maxFling);
                    boolean vertical = isVertical();
                    int v = (int) -(vertical ? velocityTracker.getYVelocity() : velocityTracker.getXVelocity());
                    if (Math.abs(v) > minFling && maxScroll() > 0) {
                        int pos = vertical ? getScrollY() : getScrollX();
                        scroller.fling(vertical ? 0 : pos, vertical ? pos : 0, vertical ? 0 : v, vertical ? v : 0,
                                0, vertical ? 0 : maxScroll(), 0, vertical ? maxScroll() : 0);
                        setScrollState(SCROLL_STATE_SETTLING);
                        postOnAnimation(flinger);
                    } else {
                        setScrollState(SCROLL_STATE_IDLE);
                    }
                }
                endTracking();
                return true;
            case MotionEvent.ACTION_CANCEL:
                setScrollState(SCROLL_STATE_IDLE);
                endTracking();
                return true;
        }
        return true;
    }

    private void endTracking() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private final Runnable flinger = new Runnable() {
        @Override
        public void run() {
            if (scrollState != SCROLL_STATE_SETTLING) {
                return;
            }
            if (scroller.computeScrollOffset()) {
                scrollMainTo(isVertical() ? scroller.getCurrY() : scroller.getCurrX());
                postOnAnimation(this);
            } else {
                setScrollState(SCROLL_STATE_IDLE);
            }
        }
    };

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration d : decorations) {
            d.onDraw(c, this, state);
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /** Item layout params; the insets are what the item decorations asked for. */
    public static class LayoutParams extends MarginLayoutParams {
        final Rect insets = new Rect();

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final ArrayList<RecyclerView> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView rv : new ArrayList<>(observers)) {
                // Each observing list rebinds every item synchronously inside this call; the
                // library only marks the data as changed and rebinds in its next layout pass.
                rv.populate();
            }
        }

        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;
        int viewType;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getLayoutPosition() {
            return position;
        }
    }

    /** Says how items are placed: the orientation and the number of spans across it. */
    public abstract static class LayoutManager {
        RecyclerView recyclerView;
        boolean vertical = true;
        int spans = 1;
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public static class State {
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}

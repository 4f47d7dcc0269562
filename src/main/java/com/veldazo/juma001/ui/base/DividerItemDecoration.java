/*
 * Draws a divider after each list item in two steps. getItemOffsets reserves one pixel below each
 * child for a vertical list, or to its right for any other orientation value. onDraw then paints
 * into that reserved space with a Paint whose colour is set once in the constructor. Both methods
 * test the same orientation field, so the gap and the painted line always sit on the same side.
 */
package com.veldazo.juma001.ui.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.veldazo.juma001.R;

/**
 * 列表分割线：纵向列表在每项下方、横向列表在每项右侧画一条 1px 的线（颜色 R.color.line）。
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final Paint paint = new Paint();

    /**
     * orientation 取 LinearLayoutManager.VERTICAL 或 HORIZONTAL。
     */
    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        paint.setColor(context.getResources().getColor(R.color.line));
    }

    /**
     * The extra 1 in the bottom or right slot pushes the next item away, so the rectangle drawn in
     * onDraw does not cover a neighbouring child.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, 1);
        } else {
            outRect.set(0, 0, 1, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + 1, paint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + 1,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}

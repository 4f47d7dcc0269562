/*
 * Gives each child a left gap of space pixels, except the child at index 0 among the
 * RecyclerView's attached children; no other side gets an offset.
 */
package com.veldazo.juma001.ui.base;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 横向列表项之间的间距：除第一项外，每项左侧留出 space 像素。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(parent.indexOfChild(view) > 0 ? space : 0, 0, 0, 0);
    }
}

/*
 * Lays out RecyclerView items in a vertical staggered grid of spanCount columns, passing both
 * straight to StaggeredGridLayoutManager.
 */
package com.veldazo.juma001.widget.recycleview;

import android.content.Context;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * 竖向网格，列数为 spanCount；放在 ScrollView 里时 RecyclerView 按全部内容的高度测量
 */
public class FullyGridLayoutManager extends StaggeredGridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(spanCount, VERTICAL);
    }
}

/*
 * Stands in for android.support.v7.widget.LinearLayoutManager (recyclerview-v7, which no registry
 * serves): makes the RecyclerView stand-in lay its items out in one row or column.
 */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context) {
    }

    public void setOrientation(int orientation) {
        // The library throws on an invalid value; here it simply means horizontal.
        vertical = orientation == VERTICAL;
        if (recyclerView != null) {
            recyclerView.requestLayout();
        }
    }

    public int findLastVisibleItemPosition() {
        return recyclerView == null ? -1 : recyclerView.findLastVisible(false);
    }

    public int findLastCompletelyVisibleItemPosition() {
        return recyclerView == null ? -1 : recyclerView.findLastVisible(true);
    }

    public int getItemCount() {
        return recyclerView == null || recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
    }
}

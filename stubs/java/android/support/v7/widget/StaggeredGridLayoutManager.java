/*
 * Stands in for android.support.v7.widget.StaggeredGridLayoutManager (recyclerview-v7, which no
 * registry serves): makes the RecyclerView stand-in lay its items out in spanCount rows or columns.
 * Items go into an even grid (each line as long as its longest item), not a staggered one.
 */
package android.support.v7.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        spans = spanCount;
        vertical = orientation == VERTICAL;
    }
}

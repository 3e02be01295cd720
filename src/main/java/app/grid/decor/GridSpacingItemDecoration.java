/*
 * Adds gaps between grid items so every column gets the same total width, with or without spacing
 * at the outer edges.
 */
package app.grid.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;
    public int spacing;
    public boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        int position = holder != null ? holder.getAdapterPosition() : -1;
        // The column comes from the adapter position, which assumes each item fills one cell. A
        // position of -1 gives column -1.
        int column = position % spanCount;

        if (includeEdge) {
            // Example with spanCount 3 and spacing 30: column 0 gets left 30 and right 10, column
            // 1 gets 20 and 20, and column 2 gets 10 and 30. Every inner gap and both outer edges
            // come to 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            // Only the first row gets top spacing, while every row gets bottom spacing, so rows
            // sit one spacing apart.
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Same example without edges: column 0 gets left 0 and right 20, column 1 gets 10 and
            // 10, and column 2 gets 20 and 0. The inner gaps are 30 and the outer edges are 0.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Every row after the first gets top spacing, and no row gets bottom spacing.
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}

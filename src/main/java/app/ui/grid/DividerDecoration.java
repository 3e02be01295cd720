/*
 * Draws the theme's list divider between the items of a grid-style RecyclerView. getItemOffsets
 * reserves the divider's intrinsic width to the right of each item and its height below it. It
 * drops the bottom gap for items that isInLastRow finds and the right gap for those that
 * isInLastColumn finds. onDraw then paints a horizontal strip under every visible child and a
 * vertical strip to its right, beneath the item views.
 */
package app.ui.grid;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class DividerDecoration  extends RecyclerView.ItemDecoration {

    /**
     * Passing this array to obtainStyledAttributes puts listDivider at index 0 of the result.
     */
    public static final int[] themeAttrs = {android.R.attr.listDivider};
    public Drawable divider;

    public DividerDecoration(Context context) {
        // The TypedArray is recycled right after reading; the drawable stays referenced through
        // divider.
        TypedArray a = context.obtainStyledAttributes(themeAttrs);
        divider = a.getDrawable(0);
        a.recycle();
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // -1 stands for a layout manager that is neither grid type; the helpers then return false
        // without using it, so every item gets both offsets.
        int columnsCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            columnsCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            columnsCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        int itemCount = parent.getAdapter().getItemCount();
        boolean isInLastRow = isInLastRow(parent.getLayoutManager(), itemPosition, columnsCount, itemCount);
        boolean isInLastColumn = isInLastColumn(parent.getLayoutManager(), itemPosition, columnsCount, itemCount);

        // The last-row test is checked first, so an item in both the last row and the last column,
        // such as position 8 of 9 in 3 columns, still gets a right offset.
        if (isInLastRow) {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        } else if (isInLastColumn) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
        }
    }

    // Items here get no bottom divider.
    private boolean isInLastRow(RecyclerView.LayoutManager layoutManager, int pos, int columnsCount, int itemCount) {
        if (layoutManager instanceof GridLayoutManager) {
            // With 10 items and 3 columns, 10 - (9 % 3 + 1) = 9, so only position 9 counts as the
            // last row; with 9 items, positions 6 to 8 do.
            return pos >= itemCount - ((itemCount - 1) % columnsCount + 1);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // In a horizontal staggered grid the spans run down the screen, so the row and column
            // tests swap; with 3 spans, positions 2, 5 and 8 count as the last row.
            if (((StaggeredGridLayoutManager) layoutManager).getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
                return pos >= itemCount - ((itemCount - 1) % columnsCount + 1);
            } else return (pos + 1) % columnsCount == 0;
        }
        return false;
    }

    // Items here get no right divider.
    private boolean isInLastColumn(RecyclerView.LayoutManager layoutManager, int pos, int columnCount, int itemCount) {
        if (layoutManager instanceof GridLayoutManager) {
            return (pos + 1) % columnCount == 0;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                return (pos + 1) % columnCount == 0;
            } else {
                // Mirrors the vertical last-row formula: with 7 items and 3 spans, 7 - (6 % 3 + 1)
                // = 6, so only position 6 is in the last column.
                return pos >= itemCount - ((itemCount - 1) % columnCount + 1);
            }
        }
        return false;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // First pass draws a strip below each child. It is widened by the divider width on the
        // right, so it also fills the corner where the vertical strip meets it.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            int left = child.getLeft() - params.leftMargin;
            int right = child.getRight() + params.rightMargin + divider.getIntrinsicWidth();


            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }

        // Second pass draws a vertical strip right of each child, spanning its height plus top and
        // bottom margins.
        childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int top = child.getTop() - params.topMargin;
            int bottom = child.getBottom() + params.bottomMargin;

            int left = child.getRight() + params.rightMargin;
            int right = left + divider.getIntrinsicWidth();


            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }
}

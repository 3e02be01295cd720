// Stand-in for AndroidX GridLayoutManager: rows of equal cells.
package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Keeps any span count, whereas the library rejects counts below one.
 */
public class GridLayoutManager extends LinearLayoutManager {
    private final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context, RecyclerView.VERTICAL, false);
        this.spanCount = spanCount;
    }

    public int getSpanCount() { return spanCount; }

    @Override
    int spans() { return spanCount; }
}

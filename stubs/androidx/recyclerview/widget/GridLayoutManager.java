// Stand-in for AndroidX GridLayoutManager (span count in the shrunk field I): rows of equal cells.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    public int I;

    public GridLayoutManager(Context context, int spanCount) {
        super(context, RecyclerView.VERTICAL, false);
        I = spanCount;
    }

    @Override
    int spans() { return I; }
}

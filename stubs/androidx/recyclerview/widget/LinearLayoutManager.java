// Stand-in for AndroidX LinearLayoutManager: items in one line, vertical or horizontal.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public final int orientation;
    public final boolean reverse;

    public LinearLayoutManager(Context context, int orientation, boolean reverse) {
        this.orientation = orientation;
        this.reverse = reverse;
    }

    @Override
    int spans() { return 1; }

    @Override
    boolean vertical() { return orientation == RecyclerView.VERTICAL; }
}

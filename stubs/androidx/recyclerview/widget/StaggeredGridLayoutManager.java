// Stand-in for AndroidX StaggeredGridLayoutManager (span in s_2, orientation in w), laid out as a grid.
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public int s_2;
    public int w;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        s_2 = spanCount;
        w = orientation;
    }

    @Override
    int spans() { return s_2; }

    @Override
    boolean vertical() { return w == VERTICAL; }
}

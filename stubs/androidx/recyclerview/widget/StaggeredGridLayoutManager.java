// Stand-in for AndroidX StaggeredGridLayoutManager, laid out as a grid.
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    private final int spanCount;
    private final int orientation;

    /**
     * Keeps any orientation, whereas AndroidX throws for one not 0 or 1.
     */
    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        this.spanCount = spanCount;
        this.orientation = orientation;
    }

    public int getSpanCount() { return spanCount; }

    public int getOrientation() { return orientation; }

    @Override
    int spans() { return spanCount; }

    @Override
    boolean vertical() { return orientation == VERTICAL; }
}

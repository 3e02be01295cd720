// Stand-in for AndroidX RecyclerView.
// It makes and binds one holder per item, lays the items out in the layout manager's grid or line with
// every decoration's offsets, and draws the decorations. No recycling, no animations.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private Adapter adapter;
    private LayoutManager layout;
    private final ArrayList<ItemDecoration> decorations = new ArrayList<>();
    private final State state = new State();
    private final Rect tmp = new Rect();
    // Position asked for by scrollToPosition, applied at the next layout; extent of the items along the scroll axis.
    private int pendingPosition = -1;
    private int contentMain;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setLayoutManager(LayoutManager manager) {
        layout = manager;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) adapter.owner = null;
        adapter = newAdapter;
        if (adapter != null) adapter.owner = this;
        populate();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
        invalidate();
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        // Every change is laid out again here, so the hint changes nothing.
    }

    /** Scrolls so that the item at position is at the start of the list, now if the items are laid out,
     *  else at the first layout that holds it. */
    public void scrollToPosition(int position) {
        pendingPosition = position;
        if (isLaidOut() && !isLayoutRequested()) scrollToPending();
        else requestLayout();
    }

    /** The holder of an item view of a RecyclerView, or null for any other view. */
    public ViewHolder getChildViewHolder(View child) {
        // A view whose parent is some other view is not rejected here, whereas the library throws
        // IllegalArgumentException for it.
        ViewGroup.LayoutParams lp = child == null ? null : child.getLayoutParams();
        return lp instanceof LayoutParams ? ((LayoutParams) lp).holder : null;
    }

    /** Drops the item views and makes and binds a holder for every item of the adapter. */
    @SuppressWarnings("unchecked")
    void populate() {
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder old = getChildViewHolder(getChildAt(i));
            if (old != null) old.position = -1;
        }
        removeAllViews();
        if (adapter != null) {
            for (int i = 0, n = adapter.getItemCount(); i < n; i++) {
                ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(i));
                holder.position = i;
                link(holder);
                adapter.onBindViewHolder(holder, i);
                addView(holder.itemView, link(holder));
            }
        }
        requestLayout();
        invalidate();
    }

    // Gives the item view RecyclerView.LayoutParams (keeping its size and margins) tied to its holder.
    private LayoutParams link(ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        LayoutParams rlp = lp instanceof LayoutParams ? (LayoutParams) lp
                : lp == null ? generateDefaultLayoutParams() : generateLayoutParams(lp);
        rlp.holder = holder;
        if (rlp != lp) holder.itemView.setLayoutParams(rlp);
        return rlp;
    }

    private boolean isVertical() {
        // With no layout manager the items are still laid out, vertically, whereas the library
        // skips layout entirely until one is set.
        return layout == null || layout.vertical();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The layout manager's reverse flag is never read, so items always run from the start,
        // whereas the library's reverse layout places them from the end.
        boolean vert = isVertical();
        int spans = layout == null ? 1 : Math.max(1, layout.spans());
        int crossSpec = vert ? widthSpec : heightSpec, mainSpec = vert ? heightSpec : widthSpec;
        int crossPad = vert ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int mainPad = vert ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int crossMode = MeasureSpec.getMode(crossSpec), mainMode = MeasureSpec.getMode(mainSpec);
        int crossSize = MeasureSpec.getSize(crossSpec), mainSize = MeasureSpec.getSize(mainSpec);
        int cell = crossMode == MeasureSpec.UNSPECIFIED ? -1 : Math.max(0, crossSize - crossPad) / spans;
        int lineStart = 0, lineExtent = 0, crossEnd = 0;
        for (int i = 0, n = getChildCount(); i < n; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect ins = lp.insets;
            ins.setEmpty();
            for (ItemDecoration d : decorations) {
                tmp.setEmpty();
                d.getItemOffsets(tmp, child, this, state);
                ins.left += tmp.left;
                ins.top += tmp.top;
                ins.right += tmp.right;
                ins.bottom += tmp.bottom;
            }
            int column = i % spans;
            if (column == 0 && i > 0) {
                lineStart += lineExtent;
                lineExtent = 0;
            }
            int left = ins.left + lp.leftMargin, top = ins.top + lp.topMargin;
            int usedW = left + ins.right + lp.rightMargin, usedH = top + ins.bottom + lp.bottomMargin;
            int crossUsed = vert ? usedW : usedH, mainUsed = vert ? usedH : usedW;
            int cs = childSpec(cell < 0 ? -1 : cell - crossUsed, vert ? lp.width : lp.height, false);
            int ms = childSpec(mainMode == MeasureSpec.UNSPECIFIED ? -1 : mainSize - mainPad - mainUsed,
                    vert ? lp.height : lp.width, true);
            child.measure(vert ? cs : ms, vert ? ms : cs);
            int childCross = vert ? child.getMeasuredWidth() : child.getMeasuredHeight();
            int childMain = vert ? child.getMeasuredHeight() : child.getMeasuredWidth();
            int crossPos = column * (cell < 0 ? childCross + crossUsed : cell);
            lp.x = vert ? crossPos + left : lineStart + left;
            lp.y = vert ? lineStart + top : crossPos + top;
            lineExtent = Math.max(lineExtent, childMain + mainUsed);
            crossEnd = Math.max(crossEnd, crossPos + childCross + crossUsed);
        }
        contentMain = lineStart + lineExtent;
        int cross = resolve(crossMode, crossSize, crossEnd + crossPad);
        int main = resolve(mainMode, mainSize, contentMain + mainPad);
        setMeasuredDimension(vert ? cross : main, vert ? main : cross);
    }

    // A child's spec along one axis: its own size wins, match_parent fills what is there, wrap_content
    // is free along the scroll axis and bounded across it.
    private static int childSpec(int avail, int dim, boolean scrollAxis) {
        if (dim >= 0) return MeasureSpec.makeMeasureSpec(dim, MeasureSpec.EXACTLY);
        if (avail < 0 || (dim == LayoutParams.WRAP_CONTENT && scrollAxis)) {
            return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        avail = Math.max(0, avail);
        return MeasureSpec.makeMeasureSpec(avail,
                dim == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
    }

    private static int resolve(int mode, int size, int wanted) {
        if (mode == MeasureSpec.EXACTLY) return size;
        return mode == MeasureSpec.AT_MOST ? Math.min(size, wanted) : wanted;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0, n = getChildCount(); i < n; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int x = getPaddingLeft() + lp.x, y = getPaddingTop() + lp.y;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
        scrollToPending();
    }

    // Scrolls to the pending position if there is one, keeping the scroll inside the items' extent.
    private void scrollToPending() {
        boolean vert = isVertical();
        int offset = vert ? getScrollY() : getScrollX();
        if (pendingPosition >= 0 && pendingPosition < getChildCount()) {
            View child = getChildAt(pendingPosition);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            offset = vert ? child.getTop() - lp.topMargin - lp.insets.top - getPaddingTop()
                    : child.getLeft() - lp.leftMargin - lp.insets.left - getPaddingLeft();
            pendingPosition = -1;
        }
        int view = vert ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
        offset = Math.max(0, Math.min(offset, contentMain - view));
        if (vert) scrollTo(0, offset); else scrollTo(offset, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ItemDecoration d : decorations) d.onDraw(canvas, this, state);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView owner;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /** Makes the attached list build its items again. */
        public void notifyDataSetChanged() {
            if (owner != null) owner.populate();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        /** The adapter position of this holder's item, -1 once the list was rebuilt. */
        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class ItemDecoration {
        /** Draws under the items; nothing by default. */
        public void onDraw(Canvas canvas, RecyclerView parent, State state) {
        }

        @Deprecated
        public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
            outRect.set(0, 0, 0, 0);
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            ViewHolder holder = parent.getChildViewHolder(view);
            getItemOffsets(outRect, holder == null ? -1 : holder.getAdapterPosition(), parent);
        }
    }

    public abstract static class LayoutManager {
        int spans() {
            return 1;
        }

        boolean vertical() {
            return true;
        }
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        ViewHolder holder;
        final Rect insets = new Rect();
        int x, y;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /**
     * Carries nothing here, whereas the library's State reports the item count and whether a
     * pre-layout pass is running.
     */
    public static class State {
    }
}

/*
 * Adapts a Cursor to a RecyclerView. Binding and view typing both move the shared cursor to the
 * row's position and build a MediaItem from that row. Subclasses supply the view holders and the
 * MediaItemLayout action handling, and swapCursor replaces the data and redraws every row.
 */
package app.media.adapter;

import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

import com.elmevia.collagemaker.gridphotomaker.medialibrary.widget.MediaItemLayout;

import app.media.model.MediaItem;

/** 以 Cursor 为数据的列表适配器：拍照行为 viewType 1，媒体行为 2 */
public abstract class BaseMediaAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements MediaItemLayout.MediaItemActionListener {
    public Cursor cursor;

    public BaseMediaAdapter(Cursor cursor) {
        this.cursor = cursor;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The cursor is shared by every call and fromCursor reads whatever row it sits on, so each
        // read has to move it first.
        cursor.moveToPosition(position);
        if (holder.itemView instanceof MediaItemLayout) {
            ((MediaItemLayout) holder.itemView).bind(MediaItem.fromCursor(cursor), holder, this);
        }
    }

    @Override
    public int getItemViewType(int position) {
        cursor.moveToPosition(position);
        // The capture row, with id ITEM_ID_CAPTURE, gets its own type so the subclass can give it
        // a different holder.
        return MediaItem.fromCursor(cursor).isCapture() ? 1 : 2;
    }

    @Override
    public int getItemCount() {
        // The cursor is null before the first load, or after a reset swaps in null, and the list
        // is then empty.
        return cursor != null ? cursor.getCount() : 0;
    }

    /** Shows the rows of a new cursor (null empties the list); the old one is left to its loader. */
    public void swapCursor(Cursor newCursor) {
        if (newCursor == cursor) {
            return;
        }
        cursor = newCursor;
        notifyDataSetChanged();
    }
}

/*
 * Fills each album row from the cursor. newView inflates the row layout, and bindView, given that
 * view and the cursor already on its row, reads a MediaAlbum and shows its display name and media
 * count.
 */
package app.media.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.elmevia.collagemaker.gridphotomaker.R;

import app.media.model.MediaAlbum;

/** 目录列表适配器 */
public class AlbumAdapter extends CursorAdapter {
    public AlbumAdapter(Context context, Cursor cursor, boolean autoRequery) {
        super(context, null, autoRequery);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        MediaAlbum album = MediaAlbum.fromCursor(cursor);
        TextView nameView = view.findViewById(R.id.tv_album_name);
        TextView countView = view.findViewById(R.id.tv_album_media_count);
        nameView.setText(album.getDisplayName(context));
        countView.setText(String.valueOf(album.mediaCount));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false, so the row comes back unattached for the list to add itself,
        // while parent still supplies its layout params.
        return LayoutInflater.from(context).inflate(R.layout.item_album_view, parent, false);
    }
}

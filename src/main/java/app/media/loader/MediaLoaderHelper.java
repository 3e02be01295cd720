/*
 * Loads the media of one album. restartLoader packs the album and the capture flag into a Bundle,
 * onCreateLoader turns them into an AlbumMediaLoader, and the finished or reset result goes to
 * MediaLoadCallbacks. The query uses MediaLoader's type filter, narrowed by bucket_id unless this
 * is the all album, and it can put a capture row first.
 */
package app.media.loader;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.os.Bundle;
import android.provider.MediaStore;

import app.media.model.MediaAlbum;
import app.media.model.MediaItem;

/** 加载一个相册的媒体；“全部”相册开启拍照时，第一行是拍照入口 */
public class MediaLoaderHelper implements LoaderManager.LoaderCallbacks<Cursor> {
    public static final int LOADER_ID = 2;
    /**
     * MediaItem.fromCursor reads exactly these two columns by name.
     */
    public static final String[] MEDIA_COLUMNS = {MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.MIME_TYPE};

    public interface MediaLoadCallbacks {
        void onLoadFinished(Cursor cursor);

        void onLoaderReset();
    }

    public androidx.loader.app.LoaderManager loaderManager;
    public MediaLoadCallbacks callbacks;
    public final Context context;

    public MediaLoaderHelper(Activity activity, MediaLoadCallbacks callbacks) {
        this.context = activity;
        this.loaderManager = new androidx.loader.app.LoaderManager(activity);
        this.callbacks = callbacks;
    }

    public void restartLoader(MediaAlbum album, boolean capture) {
        Bundle args = new Bundle();
        args.putParcelable("album_args", album);
        args.putBoolean("capture_enable_args", capture);
        // The running load is dropped first, or initLoader would hand its old cursor again.
        loaderManager.destroyLoader(LOADER_ID);
        loaderManager.initLoader(LOADER_ID, args, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        MediaAlbum album = args.getParcelable("album_args");
        // Capture is kept only for the all album, so other albums never show the capture row, even
        // when the caller asks for it.
        boolean capture = args.getBoolean("capture_enable_args") && album.isAllAlbum();
        return new AlbumMediaLoader(context, album, capture);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (callbacks != null) {
            callbacks.onLoadFinished(cursor);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (callbacks != null) {
            callbacks.onLoaderReset();
        }
    }

    /** The album's media, newest first, behind a capture row when asked. */
    public static class AlbumMediaLoader extends CursorLoader {
        public final boolean capture;

        public AlbumMediaLoader(Context context, MediaAlbum album, boolean capture) {
            super(context, MediaStore.Files.getContentUri("external"), MEDIA_COLUMNS,
                    album.isAllAlbum() ? MediaLoader.mediaSelection() : MediaLoader.mediaSelection() + " AND bucket_id=?",
                    album.isAllAlbum() ? MediaLoader.mediaSelectionArgs() : append(MediaLoader.mediaSelectionArgs(), album.id),
                    "datetaken DESC");
            this.capture = capture;
        }

        static String[] append(String[] args, String arg) {
            // Copies the args into an array one longer and puts arg in the new last slot, so the
            // input array is not changed.
            String[] all = java.util.Arrays.copyOf(args, args.length + 1);
            all[args.length] = arg;
            return all;
        }

        @Override
        public Cursor loadInBackground() {
            Cursor media = super.loadInBackground();
            if (!capture) {
                return media;
            }
            // The capture row has id ITEM_ID_CAPTURE and a null MIME type. MergeCursor puts it at
            // position 0, ahead of all media rows.
            MatrixCursor captureRow = new MatrixCursor(MEDIA_COLUMNS);
            captureRow.addRow(new Object[]{MediaItem.ITEM_ID_CAPTURE, null});
            return new MergeCursor(new Cursor[]{captureRow, media});
        }
    }
}

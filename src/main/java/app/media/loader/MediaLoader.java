/*
 * Builds the album list for MediaScanActivity. init posts an initLoader call to the main thread.
 * AlbumCursorLoader queries the Files table for the allowed media types and folds the rows into
 * one row per bucket. onLoadFinished gives that cursor to the activity's album adapter and posts a
 * ScanUpdateTask. MediaLoaderHelper uses the same mediaSelection and mediaSelectionArgs, so both
 * loaders filter media types the same way. destroy drops the loader and clears callbacks, which
 * also stops an init that is still pending.
 */
package app.media.loader;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.elmevia.collagemaker.gridphotomaker.medialibrary.activity.MediaScanActivity;

import app.media.config.MediaConfig;
import app.media.model.MediaAlbum;
import app.media.scan.ScanUpdateTask;

import java.util.LinkedHashMap;
import java.util.Map;

/** 加载相册列表：“全部”在前，其余按 bucket 分组 */
public class MediaLoader implements LoaderManager.LoaderCallbacks<Cursor> {
    public static final int LOADER_ID = 1;
    /**
     * MediaAlbum.fromCursor reads bucket_id, bucket_display_name and count by these names, so a
     * renamed column breaks it.
     */
    public static final String[] ALBUM_COLUMNS = {"_id", "bucket_id", "bucket_display_name", "count"};

    public interface Callbacks {
    }

    public final MediaScanActivity activity;
    public Callbacks callbacks;
    public androidx.loader.app.LoaderManager loaderManager;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The row of the album cursor that is shown. */
    public int currentPosition;

    public MediaLoader(Activity activity, Callbacks callbacks) {
        // The cast ties this loader to MediaScanActivity, and any other activity throws
        // ClassCastException here.
        this.activity = (MediaScanActivity) activity;
        this.callbacks = callbacks;
        this.loaderManager = new androidx.loader.app.LoaderManager(activity);
    }

    /** Loads once the activity's onCreate has set up its views. */
    public void init() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // If destroy runs before this posted task, callbacks is null and no loader is
                // started.
                if (callbacks != null) {
                    loaderManager.initLoader(LOADER_ID, null, MediaLoader.this);
                }
            }
        });
    }

    public void destroy() {
        loaderManager.destroyLoader(LOADER_ID);
        callbacks = null;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new AlbumCursorLoader(activity);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        activity.albumAdapter.swapCursor(cursor);
        // The scan update runs later on the main thread, with the same cursor the adapter now
        // shows.
        handler.post(new ScanUpdateTask(activity, cursor));
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        activity.albumAdapter.swapCursor(null);
    }

    /** The media types the config allows, as a selection on the Files table (values as ?). */
    public static String mediaSelection() {
        MediaConfig config = MediaConfig.INSTANCE;
        // One media type needs a single placeholder. Both types need two, joined by OR inside
        // parentheses so that an appended "AND bucket_id=?" applies to the whole type test. The
        // placeholder count must match mediaSelectionArgs.
        if (config.isImageOnly() || config.isVideoOnly()) {
            return MediaStore.Files.FileColumns.MEDIA_TYPE + "=?";
        }
        return "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?)";
    }

    public static String[] mediaSelectionArgs() {
        MediaConfig config = MediaConfig.INSTANCE;
        String image = String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        String video = String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        // If both flags are set, image-only wins here, and mediaSelection then also asks for one
        // value, so the counts still agree.
        if (config.isImageOnly()) {
            return new String[]{image};
        }
        return config.isVideoOnly() ? new String[]{video} : new String[]{image, video};
    }

    /** Counts the media rows by bucket, in the order of each bucket's newest item. */
    public static class AlbumCursorLoader extends CursorLoader {
        public AlbumCursorLoader(Context context) {
            super(context, MediaStore.Files.getContentUri("external"), new String[]{"bucket_id", "bucket_display_name"},
                    mediaSelection(), mediaSelectionArgs(), "datetaken DESC");
        }

        @Override
        public Cursor loadInBackground() {
            Cursor media = super.loadInBackground();
            Map<String, Object[]> albums = new LinkedHashMap<>();
            // Rows arrive newest first, so each bucket's row is created at its newest item, and
            // LinkedHashMap keeps that order. The first value, albums.size()+1, numbers albums
            // from 1, after the all row's 0. For example, buckets A, B, A give (1, A, …, 2) and
            // then (2, B, …, 1).
            while (media.moveToNext()) {
                Object[] row = albums.get(media.getString(0));
                if (row == null) {
                    row = new Object[]{albums.size() + 1, media.getString(0), media.getString(1), 0};
                    albums.put(media.getString(0), row);
                }
                row[3] = (Integer) row[3] + 1;
            }
            MatrixCursor result = new MatrixCursor(ALBUM_COLUMNS);
            // The all row counts every matched item, so getCount has to be read before the close
            // below.
            result.addRow(new Object[]{0, MediaAlbum.ALBUM_ID_ALL, MediaAlbum.ALBUM_NAME_ALL, media.getCount()});
            media.close();
            for (Object[] row : albums.values()) {
                result.addRow(row);
            }
            return result;
        }
    }
}

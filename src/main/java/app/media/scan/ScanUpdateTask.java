/*
 * Shows the album at the loader's current position. run moves the cursor to that row, builds a
 * MediaAlbum from it, sets the activity title and hands the album to showAlbum.
 */
package app.media.scan;

import android.database.Cursor;

import app.media.config.MediaConfig;
import app.media.model.MediaAlbum;

import com.elmevia.collagemaker.gridphotomaker.medialibrary.activity.MediaScanActivity;

public class ScanUpdateTask implements Runnable {
    public final MediaScanActivity activity;
    public final Cursor cursor;

    public ScanUpdateTask(MediaScanActivity activity, Cursor cursor) {
        this.activity = activity;
        this.cursor = cursor;
    }

    @Override
    public void run() {
        cursor.moveToPosition(activity.mediaLoader.currentPosition);
        MediaAlbum item = MediaAlbum.fromCursor(cursor);

        // “全部”相册开启拍照入口时，数量需加上拍照项
        if (item.isAllAlbum() && MediaConfig.INSTANCE.captureEnabled) {
            // For example, an all-media album with 10 items is shown as 11.
            item.mediaCount++;
        }
        activity.albumTitle.setText(item.getDisplayName(activity));
        activity.showAlbum(item);
    }
}

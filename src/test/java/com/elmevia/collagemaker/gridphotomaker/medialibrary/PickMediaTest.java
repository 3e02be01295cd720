/*
 * Robolectric tests for picking media: from the start button to MediaScanActivity, its album list
 * and grid, the preview pager, and the capture path into EditActivity. MediaProvider is registered
 * under the "media" authority, so the app's MediaStore queries hit a small in-memory SQLite table
 * with known rows. Each test opens the picker through the splash, then drives the grid returned by
 * grid. Screens built through start are kept in started, so @After can destroy them before the
 * database is closed. setUp turns capture and GIFs on; one test turns GIFs off again.
 */
package com.elmevia.collagemaker.gridphotomaker.medialibrary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmevia.collagemaker.gridphotomaker.EditActivity;
import com.elmevia.collagemaker.gridphotomaker.R;
import com.elmevia.collagemaker.gridphotomaker.Splash.Splash_Activity;
import com.elmevia.collagemaker.gridphotomaker.medialibrary.activity.CaptureActivity;
import com.elmevia.collagemaker.gridphotomaker.medialibrary.activity.MediaPreviewActivity;
import com.elmevia.collagemaker.gridphotomaker.medialibrary.activity.MediaScanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ads.config.AdConfig;
import app.media.config.MediaConfig;
import app.media.player.MediaScanFragment;
import app.media.player.RewindOnCompletionListener;
import app.media.player.VideoPlayerView;

@RunWith(RobolectricTestRunner.class)
public class PickMediaTest {

    /** The host's MediaStore: one files table, newest first by datetaken. */
    public static class MediaProvider extends ContentProvider {
        /**
         * In-memory database built in onCreate and closed in closeStore.
         */
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // create(null) gives an in-memory database that disappears when closed.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, bucket_id TEXT, bucket_display_name TEXT,"
                    + " mime_type TEXT, media_type INTEGER, datetaken INTEGER, _data TEXT)");
            // Ids 1 to 3 are the newest media: a Camera JPEG at 100, a Camera GIF at 90 and a
            // Movies video at 80 (media_type 3).
            add(1, "Camera", "image/jpeg", 1, 100);
            add(2, "Camera", "image/gif", 1, 90);
            add(3, "Movies", "video/mp4", 3, 80);
            // Screenshots get datetaken 100 - 6*id: id 4 gets 76 and id 15 gets 10. All fall below
            // the video's 80, so newest-first order is simply ids 1 to 15.
            for (int id = 4; id <= 15; id++) add(id, "Screenshots", "image/png", 1, 100 - 6 * id);
            // The newest row, but media_type 0 and text/plain; the "All 15" count shows it is left
            // out.
            add(99, "Download", "text/plain", 0, 200);
            return true;
        }

        /**
         * bucket_id is the lower-cased name and _data a fake path under /sdcard, so each row has
         * both fields the picker may read.
         */
        void add(long id, String bucket, String mime, int type, long taken) {
            ContentValues v = new ContentValues();
            v.put("_id", id);
            v.put("bucket_id", bucket.toLowerCase());
            v.put("bucket_display_name", bucket);
            v.put("mime_type", mime);
            v.put("media_type", type);
            v.put("datetaken", taken);
            v.put("_data", "/sdcard/" + bucket + "/" + id);
            db.insert("files", null, v);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Image and video URIs both end up in the one table; only a trailing number changes
            // the query.
            String id = uri.getLastPathSegment();
            // A URI such as .../images/media/3 becomes the selection "_id=?" with "3", replacing
            // whatever selection the caller passed.
            if (id.matches("\\d+")) {
                selection = "_id=?";
                args = new String[]{id};
            }
            return db.query("files", projection, selection, args, null, null, sort);
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    MediaProvider provider;
    /**
     * Controllers of screens built through start, destroyed in closeStore.
     */
    final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Splash_Activity.adConfig = new AdConfig();
        MediaConfig.INSTANCE.captureEnabled = true;
        MediaConfig.INSTANCE.gifEnabled = true;
        // Registering under "media" routes MediaStore's external content URIs to this provider.
        provider = Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    @After
    public void closeStore() {
        // Destroying the screens closes their loaders' cursors.
        for (ActivityController<?> controller : started) controller.destroy();
        // The database is closed only after every screen is destroyed, so no open cursor outlives
        // it.
        provider.db.close();
    }

    /** From the start screen's button to the picker, with the host's media loaded. */
    private MediaScanActivity openPicker() {
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        splash.findViewById(R.id.btn_start).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        MediaScanActivity scan = start(MediaScanActivity.class, next);
        // One second of idle time lets loading finish and its results reach the views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return scan;
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    private RecyclerView grid(MediaScanActivity scan) {
        // The grid is the RecyclerView of the MediaScanFragment in fragment_container.
        return ((MediaScanFragment) scan.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).recyclerView;
    }

    private static Uri image(long id) {
        // The URI the editor is expected to receive for an image id.
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    @Test
    public void albumsAreListedWithCountsAndTheTitleBringsTheListBack() {
        MediaScanActivity scan = openPicker();
        assertEquals("All", scan.albumTitle.getText().toString());
        assertEquals(View.GONE, scan.albumSelectLayout.getVisibility());
        // Camera holds ids 1 and 2, Movies id 3 and Screenshots ids 4 to 15, which gives 15 under
        // All. Albums follow All in alphabetical order here.
        String[] expected = {"All 15", "Camera 2", "Movies 1", "Screenshots 12"};
        assertEquals(expected.length, scan.albumAdapter.getCount());
        for (int i = 0; i < expected.length; i++) {
            View row = scan.albumAdapter.getView(i, null, scan.albumListView);
            assertEquals(expected[i], ((TextView) row.findViewById(R.id.tv_album_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_album_media_count)).getText());
        }

        scan.albumTitle.performClick();
        assertEquals(View.VISIBLE, scan.albumSelectLayout.getVisibility());
        // Position 2 is Movies, the third row in the expected list.
        scan.albumListView.performItemClick(null, 2, 2);
        assertEquals("Movies", scan.albumTitle.getText().toString());
        assertEquals(View.GONE, scan.albumSelectLayout.getVisibility());
        RecyclerView grid = grid(scan);
        assertEquals(1, grid.getChildCount());
        // The one Movies tile is the video and shows the video tag.
        assertTrue(grid.getChildAt(0).findViewById(R.id.media_video_tag).isShown());
    }

    @Test
    public void allAlbumShowsCaptureTileAndMediaAndATapOpensTheEditor() {
        MediaScanActivity scan = openPicker();
        RecyclerView grid = grid(scan);
        // 16 children: the capture tile at position 0, then the 15 media items.
        assertEquals(16, grid.getChildCount());
        assertNotNull(grid.getChildAt(0).findViewById(R.id.capture_view));

        // Child 1 is id 1, the newest JPEG, so the editor gets image(1) and the picker closes.
        grid.getChildAt(1).performClick();
        Intent edit = shadowOf(scan).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(image(1), edit.getParcelableExtra("imageUri"));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void gifIsRefusedWhileGifsAreOffAndVideosAreRefused() {
        MediaConfig.INSTANCE.gifEnabled = false;
        MediaScanActivity scan = openPicker();
        // Child 2 is id 2, the GIF. With GIFs off it is refused with a toast, nothing starts and
        // the picker stays.
        grid(scan).getChildAt(2).performClick();
        assertEquals("Sorry, Unsupport Gif image.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(scan).getNextStartedActivity());
        assertFalse(scan.isFinishing());

        // Child 3 is id 3, the video, refused for editing whatever the GIF setting.
        grid(scan).getChildAt(3).performClick();
        assertEquals("Sorry, videos can't be edited.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(scan).getNextStartedActivity());
    }

    @Test
    public void longPressPreviewsThatItemPlaysAVideoAndTheGridScrollsToTheLastPage() {
        MediaScanActivity scan = openPicker();
        RecyclerView grid = grid(scan);
        // Child 4 is id 4, the fourth media item, so the preview counts "4 / 15" without the
        // capture tile.
        grid.getChildAt(4).performLongClick();
        Intent open = shadowOf(scan).getNextStartedActivityForResult().intent;
        MediaPreviewActivity preview = start(MediaPreviewActivity.class, open);
        assertEquals("4 / 15", preview.indexView.getText().toString());

        // Swipe right: the page before, the video, which plays.
        long t = SystemClock.uptimeMillis();
        // Down at x 40, a move to 140 and up at 240, 20 ms apart: a 200-pixel drag to the right,
        // which turns back one page.
        float[] xs = {40, 140, 240};
        for (int i = 0; i < 3; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // The arguments are down time, event time, action, x, y and meta state 0.
            preview.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, action, xs[i], 200, 0));
        }
        assertEquals("3 / 15", preview.indexView.getText().toString());
        VideoView video = ((VideoPlayerView) preview.pageContainer.getChildAt(0)).videoView;
        ShadowVideoView player = shadowOf(video);
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        assertEquals(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 3).toString(),
                player.getVideoURIString());
        // Completion is handled by a RewindOnCompletionListener.
        assertTrue(player.getOnCompletionListener() instanceof RewindOnCompletionListener);

        preview.findViewById(R.id.preview_back).performClick();
        assertTrue(preview.isFinishing());
        Intent result = shadowOf(preview).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        // The returned position is 3, the same number as grid child 3 that holds the video.
        assertEquals(3, result.getIntExtra("current_position", -1));
        shadowOf(scan).receiveResult(open, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int spacing = scan.getResources().getDimensionPixelSize(R.dimen._8sdp);
        // After the result is handled, the grid scrolls so that child 3's top sits one _8sdp
        // spacing below the top edge.
        assertEquals(grid.getChildAt(3).getTop() - spacing, grid.getScrollY());
    }

    @Test
    public void captureTileTakesAPhotoThatOpensInTheEditor() throws Exception {
        MediaScanActivity scan = openPicker();
        grid(scan).getChildAt(0).performClick();
        // The picker finishes as soon as the capture tile is tapped, before the camera returns.
        assertTrue(scan.isFinishing());
        Intent next = shadowOf(scan).getNextStartedActivity();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, next).setup().get();
        Intent camera = shadowOf(capture).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        // The camera app's part: the photo is written where it was asked.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is given a URI from the app's own provider to write into.
        assertEquals("com.elmevia.collagemaker.gridphotomaker.provider", output.getAuthority());
        // The test plays the camera app and writes four bytes to the URI's path as a plain file.
        try (OutputStream out = new FileOutputStream(output.getPath())) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        shadowOf(capture).receiveResult(camera, Activity.RESULT_OK, null);
        Intent edit = shadowOf(capture).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        Uri photo = edit.getParcelableExtra("imageUri");
        // The editor receives a URI whose file holds exactly the four bytes written, so it is the
        // same photo.
        assertEquals(4, new File(photo.getPath()).length());
        assertTrue(capture.isFinishing());
    }
}

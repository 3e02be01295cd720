/*
 * Runs EditActivity under Robolectric with native graphics, opening it on a solid blue JPEG
 * written to a temporary file. The tests click through the editor's controls, then read back what
 * splitting saved: the project file's JSON list and the tile images it points to. setUp clears the
 * storage and project singletons so each test builds them afresh. click drains the main looper, so
 * work posted by a click has run before the asserts.
 */
package com.elmevia.collagemaker.gridphotomaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.data.ProjectIndex;
import app.data.ProjectStore;
import app.data.StoragePaths;
import app.util.AppFolders;
import app.util.TempFileCleaner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        // Storage is marked mounted before any folder singleton is rebuilt.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppFolders.instance = null;
        ProjectStore.sharedInstance = null;
        StoragePaths.sharedInstance = null;
        TempFileCleaner.instance = null;
        ProjectIndex.instance = null;
    }

    // Opens the editor on a solid blue photo of the given size, as the picker does.
    EditActivity open(int w, int h) throws Exception {
        // Quality 95 keeps the blue close enough to the original for assertColor's tolerance.
        Bitmap photo = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        File file = tmp.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra("imageUri", Uri.fromFile(file));
        // setup() takes the activity through create, start, resume and visible, so views have
        // sizes before they are touched.
        return Robolectric.buildActivity(EditActivity.class, intent).setup().get();
    }

    static void click(EditActivity a, int id) {
        // performClick returns false when no click listener is set, so this also checks that the
        // button is wired.
        assertTrue(a.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Sent straight to the view, so only that view's own touch handling runs.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    // The saved projects as the project file holds them, newest first.
    static JSONArray projects() throws Exception {
        return JSON.parseArray(new String(Files.readAllBytes(new File(ProjectStore.getInstance().getProjectFilePath()).toPath())));
    }

    static Bitmap tile(JSONObject project, int index) {
        JSONObject piece = project.getJSONArray("pieces").getJSONObject(index);
        // Pieces must be stored in index order.
        assertEquals(index, piece.getIntValue("index"));
        String path = piece.getString("path");
        // Every tile must be written under the work folder.
        assertTrue(path, path.startsWith(AppFolders.getInstance().getWorkPath()));
        return BitmapFactory.decodeFile(path);
    }

    static void assertColor(int expected, int actual) {
        // The sum of the channel differences; under 40 allows for JPEG drift but still tells blue
        // from green.
        int d = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(Integer.toHexString(expected) + " vs " + Integer.toHexString(actual), d < 40);
    }

    @Test
    public void splitTwoByThreeSavesSixTilesAsNewestProjectAndOpensResult() throws Exception {
        // An earlier project is already saved.
        String file = ProjectStore.getInstance().getProjectFilePath();
        // Seeds one older project so the test can check that the new one is placed before it.
        Files.write(new File(file).toPath(), "[{\"id\":1,\"cover\":\"old.jpg\",\"row\":1,\"col\":1,\"pieces\":[]}]".getBytes());
        EditActivity a = open(900, 600);
        ViewGroup frames = a.findViewById(R.id.frame_list);
        for (int i = 0; i < frames.getChildCount(); i++) {
            // Frame buttons are found by their label, not by their position.
            if (((TextView) frames.getChildAt(i)).getText().toString().equals("2x3")) frames.getChildAt(i).performClick();
        }
        // "2x3" must mean two rows and three columns.
        assertEquals(2, a.rows);
        assertEquals(3, a.columns);
        click(a, R.id.tv_split);

        JSONArray projects = projects();
        assertEquals(2, projects.size());
        assertEquals("old.jpg", projects.getJSONObject(1).getString("cover"));
        JSONObject project = projects.getJSONObject(0);
        assertEquals(2, project.getIntValue("row"));
        assertEquals(3, project.getIntValue("col"));
        Bitmap cover = BitmapFactory.decodeFile(project.getString("cover"));
        assertTrue(project.getString("cover").startsWith(AppFolders.getInstance().getWorkPath()));
        // The crop keeps the grid's 3:2 shape and is no wider than the screen.
        assertEquals(1.5f, cover.getWidth() / (float) cover.getHeight(), 0.02f);
        assertTrue(cover.getWidth() <= a.getResources().getDisplayMetrics().widthPixels);
        // Each tile side is the cover side divided by the grid count, rounded down to an even
        // number. Example: a 1077 px wide cover gives 359, then 358.
        int w = cover.getWidth() / 3 / 2 * 2, h = cover.getHeight() / 2 / 2 * 2;
        assertEquals(6, project.getJSONArray("pieces").size());
        for (int i = 0; i < 6; i++) {
            Bitmap t = tile(project, i);
            assertEquals(w, t.getWidth());
            assertEquals(h, t.getHeight());
            assertColor(Color.BLUE, t.getPixel(w / 2, h / 2));
        }
        // All six tiles are registered with the temp file cleaner.
        assertEquals(6, TempFileCleaner.getInstance().files.size());

        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ResultActivity.class.getName(), started.intent.getComponent().getClassName());
        // ResultActivity is started for a result with code 101, carrying the grid size.
        assertEquals(101, started.requestCode);
        assertEquals(2, started.intent.getIntExtra("row", 0));
        assertEquals(3, started.intent.getIntExtra("col", 0));
    }

    @Test
    public void maskInPickedColourIsBurntIntoThreeByThreeTiles() throws Exception {
        EditActivity a = open(600, 600);
        // 3x3 is the grid the editor opens with; the rotate tab holds the mask button.
        click(a, R.id.iv_rotategrid);
        click(a, R.id.rotate_btn);
        // The mask button opens the bottom panel that lists the masks.
        assertTrue(a.bottomPanel.isShowing);
        ViewGroup masks = a.findViewById(R.id.mask_list);
        // The tag is checked first, so the click below lands on the circle.
        assertEquals("circle", masks.getChildAt(1).getTag());
        masks.getChildAt(1).performClick();
        // Picking a mask shows the overlay with its bitmap loaded.
        assertEquals(View.VISIBLE, a.changeColorImageView.getVisibility());
        assertNotNull(a.changeColorImageView.maskBitmap);

        click(a, R.id.color_btn);
        View picker = a.findViewById(R.id.color_picker_view);
        // The picker must be laid out; at width 0 its onTouchEvent ignores every touch.
        assertTrue(picker.getWidth() > 0);
        // A third of the way down the hue bar is green; the square's top right corner is full colour.
        touch(picker, MotionEvent.ACTION_DOWN, picker.getWidth() - 2, picker.getHeight() / 3f);
        touch(picker, MotionEvent.ACTION_UP, picker.getWidth() - 2, picker.getHeight() / 3f);
        // 0.8 of the width lies left of the hue bar at 0.85, so this touch goes to the square at
        // value 1. Saturation reaches 1 once x is at or past the square's right edge.
        touch(picker, MotionEvent.ACTION_DOWN, picker.getWidth() * 0.8f, 0);
        touch(picker, MotionEvent.ACTION_UP, picker.getWidth() * 0.8f, 0);
        // Both frameColor and the overlay must follow the picked colour.
        assertColor(Color.GREEN, a.frameColor);
        assertEquals(a.frameColor, a.changeColorImageView.color);

        click(a, R.id.tv_split);
        JSONObject project = projects().getJSONObject(0);
        assertEquals(3, project.getIntValue("row"));
        for (int i = 0; i < 9; i++) {
            Bitmap t = tile(project, i);
            // The circle mask covers each tile's corners and leaves its middle showing the photo.
            assertColor(Color.GREEN, t.getPixel(8, 8));
            assertColor(Color.GREEN, t.getPixel(t.getWidth() - 9, t.getHeight() - 9));
            assertColor(Color.BLUE, t.getPixel(t.getWidth() / 2, t.getHeight() / 2));
        }
    }

    @Test
    public void withoutImageTheEditorClosesWithItsMessage() {
        // Started with no imageUri extra, and only create() is run.
        EditActivity a = Robolectric.buildActivity(EditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)).create().get();
        // Idling the looper lets posted work, such as the toast, run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        assertEquals("Image has been deleted.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backLeavesTheEditor() throws Exception {
        EditActivity a = open(300, 300);
        click(a, R.id.tv_back);
        // Only checks that back starts finishing the editor, not which screen the user returns to.
        assertTrue(a.isFinishing());
    }
}

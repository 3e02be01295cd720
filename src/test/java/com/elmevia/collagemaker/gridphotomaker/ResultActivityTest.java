/*
 * Robolectric tests for ResultActivity, the screen that shows the tiles of one split. Each test
 * first fills TempFileCleaner's shared files list with CellItems that point at small JPEGs written
 * into AppFolders' work folder. It then starts the activity with a "col" extra and checks the grid
 * cells, the split counter kept in shared preferences, saving, sharing and the empty case. setUp
 * clears four shared instances so an earlier test's folders, tiles or projects are not reused.
 * UserWorkActivityTest calls setUp, jpeg and start from here.
 */
package com.elmevia.collagemaker.gridphotomaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.collage.result.CellItem;
import app.data.ProjectStore;
import app.data.StoragePaths;
import app.util.AppFolders;
import app.util.TempFileCleaner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResultActivityTest {

    @Before
    public void setUp() {
        // Storage is marked mounted before anything in the test asks AppFolders for its paths.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppFolders.instance = null;
        TempFileCleaner.instance = null;
        ProjectStore.sharedInstance = null;
        StoragePaths.sharedInstance = null;
    }

    // A small solid JPEG in the app's work folder.
    static String jpeg(String name, int color) throws Exception {
        // An 8 by 8 bitmap filled with one colour is enough to give a real, decodable file with a
        // known length. The name is appended straight to getWorkPath with no separator added here.
        Bitmap bm = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bm.eraseColor(color);
        String path = AppFolders.getInstance().getWorkPath() + name;
        try (FileOutputStream out = new FileOutputStream(path)) {
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return path;
    }

    /**
     * Cells get indexes 0 to n-1 and files tile0.jpg to tile(n-1).jpg, all red. They are appended
     * in index order, so list position and index agree; the save and share tests rely on that when
     * they look a tile up by index.
     */
    static void addTiles(int n) throws Exception {
        for (int i = 0; i < n; i++) {
            CellItem c = new CellItem();
            c.index = i;
            c.path = jpeg("tile" + i + ".jpg", Color.RED);
            TempFileCleaner.getInstance().files.add(c);
        }
    }

    static ResultActivity start(Intent intent) {
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }

    /**
     * Only "col" is passed; no "row" extra is set on this path.
     */
    static ResultActivity start(int col) {
        return start(new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class).putExtra("col", col));
    }

    static int splits() {
        // Reads "splite_count" from the "org_nine_splite" preferences with mode 0, which is
        // MODE_PRIVATE. The result is 0 when nothing has been stored yet, so tests compare against
        // the value read before starting.
        return RuntimeEnvironment.getApplication().getSharedPreferences("org_nine_splite", 0).getInt("splite_count", 0);
    }

    @Test
    public void showsTilesNumberedInReverseAndCountsEachResult() throws Exception {
        addTiles(4);
        int before = splits();
        ResultActivity a = start(2);
        assertEquals(4, a.resultList.getChildCount());
        for (int i = 0; i < 4; i++) {
            View cell = a.resultList.getChildAt(i);
            // Labels run backwards while cells stay in list order: with 4 tiles, child 0 shows "4"
            // and child 3 shows "1".
            assertEquals("" + (4 - i), ((TextView) cell.findViewById(R.id.image_id)).getText().toString());
            assertNotNull(((ImageView) cell.findViewById(R.id.image_view)).getDrawable());
        }
        assertEquals(before + 1, splits());
        // A second start over the same tiles adds one more, so the counter grows once per shown
        // result, not once per tile set.
        start(2);
        assertEquals(before + 2, splits());

        a.findViewById(R.id.home_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void saveCopiesEveryTileToTheOutputFolder() throws Exception {
        addTiles(3);
        ResultActivity a = start(3);
        a.findViewById(R.id.save_album).performClick();

        // The saved files are matched to tiles by the index in their names, so the order listFiles
        // returns does not matter.
        File[] saved = new File(AppFolders.getInstance().getOutputPath()).listFiles();
        assertEquals(3, saved.length);
        for (File f : saved) {
            // For a name ending in "index_2.jpg" the regex leaves "2". That saved file must then
            // be exactly as long as tile 2's source file.
            int index = Integer.parseInt(f.getName().replaceAll(".*index_(\\d+)\\.jpg", "$1"));
            assertEquals(new File(TempFileCleaner.getInstance().files.get(index).path).length(), f.length());
        }
        assertEquals("Save Images", ShadowToast.getTextOfLatestToast());
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
    }

    @Test
    public void tileTapSharesToInstagramOnlyWhenInstalled() throws Exception {
        addTiles(2);
        ResultActivity a = start(2);
        // Child 1 is shared as files.get(1), the tile at that list position, even though its label
        // reads "1".
        View cell = a.resultList.getChildAt(1);
        cell.performClick();
        // Idling the main looper runs posted work, so the toast exists before it is read.
        shadowOf(a.getMainLooper()).idle();
        assertEquals("Please install Instagram first!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        shadowOf(a.getPackageManager()).installPackage(instagram);
        cell.performClick();

        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.instagram.android", send.getPackage());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.elmevia.collagemaker.gridphotomaker.provider", uri.getAuthority());
        File tile = new File(TempFileCleaner.getInstance().files.get(1).path);
        assertEquals(tile.getName(), uri.getLastPathSegment());
        // Reading through the app's content resolver checks that the provider really serves the
        // tile's bytes, not just a well-formed URI.
        try (InputStream in = a.getContentResolver().openInputStream(uri)) {
            assertEquals(tile.length(), in.readAllBytes().length);
        }
    }

    @Test
    public void noTilesClosesWithItsMessageAndCountsNothing() {
        int before = splits();
        // With no tiles added, the list is empty; the screen must finish, show its error toast and
        // leave the counter alone.
        ResultActivity a = start(3);
        assertTrue(a.isFinishing());
        assertEquals("sorry error.", ShadowToast.getTextOfLatestToast());
        assertEquals(before, splits());
    }
}

/*
 * Robolectric tests for UserWorkActivity, the list of saved projects. save writes ProjectRecords
 * through the shared ProjectStore to its file and then drops that instance. The screen therefore
 * starts from what is on disk, and idsInFile reads the file back with a separate store. Tests
 * check the empty tip, newest-first order with dates, reopening a project into ResultActivity
 * through TempFileCleaner's list, and deleting. setUp reuses ResultActivityTest's reset of the
 * shared instances.
 */
package com.elmevia.collagemaker.gridphotomaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.collage.result.CellItem;
import app.data.ProjectStore;
import app.model.project.ProjectRecord;
import app.util.TempFileCleaner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserWorkActivityTest {

    @Before
    public void setUp() {
        // The same reset ResultActivityTest uses, so folders, tiles and the project store start
        // fresh.
        new ResultActivityTest().setUp();
    }

    // Saves a project the way a split does: newest first in the store's list, the list to its file.
    static ProjectRecord save(long id, int tiles) throws Exception {
        ProjectRecord p = new ProjectRecord();
        // The id doubles as the time shown on the row, in milliseconds since the epoch.
        p.projectId = id;
        p.row = 1;
        p.column = tiles;
        p.coverPath = ResultActivityTest.jpeg("cover" + id + ".jpg", Color.BLUE);
        p.pieces = new ArrayList<>();
        for (int i = 0; i < tiles; i++) {
            CellItem c = new CellItem();
            c.index = i;
            c.path = ResultActivityTest.jpeg(id + "_" + i + ".jpg", Color.GREEN);
            p.pieces.add(c);
        }
        ProjectStore store = ProjectStore.getInstance();
        // Inserting at position 0 keeps the list newest first only because each test saves in
        // increasing id order.
        store.getProjects().add(0, p);
        store.writeJsonToFile(store.getProjects(), store.getProjectFilePath());
        ProjectStore.sharedInstance = null; // the screen reads the file
        return p;
    }

    static List<Long> idsInFile() {
        List<Long> ids = new ArrayList<>();
        // A separately built store, not the shared instance, so the ids reflect what was written
        // rather than what is held in memory.
        for (ProjectRecord p : new ProjectStore().getProjects()) ids.add(p.projectId);
        return ids;
    }

    static UserWorkActivity start() {
        return Robolectric.buildActivity(UserWorkActivity.class).setup().get();
    }

    static String date(View row) {
        return ((TextView) row.findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void noProjectsShowsTheTip() {
        UserWorkActivity a = start();
        assertEquals(View.VISIBLE, a.emptyTip.getVisibility());
        assertEquals(0, a.workList.getChildCount());
    }

    @Test
    public void listsNewestFirstAndReopensATappedProject() throws Exception {
        // The older project has 2 tiles and the newer one 3, so the tap below can be checked by
        // its tile count.
        ProjectRecord older = save(1_000_000L, 2);
        save(1_600_000_000_000L, 3);
        UserWorkActivity a = start();
        assertEquals(View.GONE, a.emptyTip.getVisibility());
        assertEquals(2, a.workList.getChildCount());
        // Dates are formatted as month, day and time in the default time zone. The row for
        // 1_600_000_000_000 ms comes first.
        SimpleDateFormat format = new SimpleDateFormat("MMM dd HH:mm:ss", Locale.UK);
        assertEquals(format.format(new Date(1_600_000_000_000L)), date(a.workList.getChildAt(0)));
        assertEquals(format.format(new Date(1_000_000L)), date(a.workList.getChildAt(1)));
        for (int i = 0; i < 2; i++) {
            assertNotNull(((ImageView) a.workList.getChildAt(i).findViewById(R.id.cover_image)).getDrawable());
        }

        // Tapping the second row reopens the older project. Its pieces are copied into
        // TempFileCleaner's list and ResultActivity is started with row 1 and col 2.
        a.workList.getChildAt(1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("row", 0));
        assertEquals(2, next.getIntExtra("col", 0));
        List<CellItem> tiles = TempFileCleaner.getInstance().files;
        assertEquals(2, tiles.size());
        assertEquals(older.pieces.get(1).path, tiles.get(1).path);
        // Starting ResultActivity from that intent shows the two reopened tiles.
        assertEquals(2, ResultActivityTest.start(next).resultList.getChildCount());
    }

    @Test
    public void deleteRemovesFromScreenAndFileAndTheTipReturns() throws Exception {
        save(1_000L, 1);
        save(2_000L, 1);
        UserWorkActivity a = start();
        // Row 0 is the project saved last, id 2_000, so removing it leaves only 1_000 in the file.
        a.workList.getChildAt(0).findViewById(R.id.delete_btn).performClick();
        // Idle so work the delete posts to the main looper has run before the checks.
        shadowOf(a.getMainLooper()).idle();
        assertEquals(1, a.workList.getChildCount());
        assertEquals(List.of(1_000L), idsInFile());
        assertEquals(View.GONE, a.emptyTip.getVisibility());

        a.workList.getChildAt(0).findViewById(R.id.delete_btn).performClick();
        shadowOf(a.getMainLooper()).idle();
        assertEquals(0, a.workList.getChildCount());
        assertEquals(List.of(), idsInFile());
        // Once the last project is gone, the file's list is empty and the tip is shown again.
        assertEquals(View.VISIBLE, a.emptyTip.getVisibility());
    }
}

/*
 * A singleton list of CellItem entries whose files are temporary. clearFiles marks each path for
 * deletion when the JVM exits, not right away, and then empties the list so the same entries are
 * not marked again.
 */
package app.util;

import app.collage.result.CellItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TempFileCleaner {

    public static TempFileCleaner instance;
    public List<CellItem> files = new ArrayList<>();

    public static TempFileCleaner getInstance() {
        if (instance == null) {
            synchronized (TempFileCleaner.class) {
                if (instance == null) {
                    instance = new TempFileCleaner();
                }
            }
        }
        return instance;
    }

    public void clearFiles() {
        if (!files.isEmpty()) {
            for (CellItem item : files) {
                // deleteOnExit only registers the deletion, so the files stay on disk while the
                // process runs. An item with a null path throws NullPointerException and skips the
                // clear that follows.
                new File(item.path).deleteOnExit();
            }
            files.clear();
        }
    }
}

// Stand-in for AndroidX LoaderManager: initLoader(id, args, callbacks) makes the loader
// through the framework callbacks, runs its query (at once, on the calling thread) and hands the cursor
// to onLoadFinished (a second initLoader for the same id restarts it); destroyLoader(id) resets the callbacks and closes the cursor.
package androidx.loader.app;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.util.SparseArray;

public class LoaderManager {
    public final Context context;
    private final SparseArray<Object[]> loaders = new SparseArray<>();

    public LoaderManager(Context context) {
        this.context = context;
    }

    /** Starts loader id: runs a new load and hands its cursor on; a load this replaces is then closed. */
    @SuppressWarnings("unchecked")
    public Loader<Cursor> initLoader(int id, Bundle args, android.app.LoaderManager.LoaderCallbacks<Cursor> callbacks) {
        Object[] old = loaders.get(id);
        Loader<Cursor> loader = callbacks.onCreateLoader(id, args);
        Cursor cursor = loader instanceof AsyncTaskLoader ? ((AsyncTaskLoader<Cursor>) loader).loadInBackground() : null;
        loaders.put(id, new Object[]{loader, cursor, callbacks});
        callbacks.onLoadFinished(loader, cursor);
        if (old != null && old[1] != null && old[1] != cursor) ((Cursor) old[1]).close();
        return loader;
    }

    /** Destroys loader id: the callbacks are reset and the cursor closed. */
    @SuppressWarnings("unchecked")
    public void destroyLoader(int id) {
        Object[] entry = loaders.get(id);
        if (entry == null) return;
        loaders.remove(id);
        ((android.app.LoaderManager.LoaderCallbacks<Cursor>) entry[2]).onLoaderReset((Loader<Cursor>) entry[0]);
        Cursor cursor = (Cursor) entry[1];
        if (cursor != null && !cursor.isClosed()) cursor.close();
    }
}

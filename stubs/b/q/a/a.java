// Stand-in for AndroidX LoaderManager (shrunk name b.q.a.a): d(id, args, callbacks) makes the loader
// through the framework callbacks, runs its query (at once, on the calling thread) and hands the cursor
// to onLoadFinished (a second d for the same id restarts it); a(id) resets the callbacks and closes the cursor.
package b.q.a;

import android.app.LoaderManager;
import android.content.AsyncTaskLoader;
import android.content.Context;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.util.SparseArray;

public class a {
    public final Context context;
    private final SparseArray<Object[]> loaders = new SparseArray<>();

    public a(Context context) {
        this.context = context;
    }

    /** Starts loader id: runs a new load and hands its cursor on; a load this replaces is then closed. */
    @SuppressWarnings("unchecked")
    public Loader<Cursor> d(int id, Bundle args, LoaderManager.LoaderCallbacks<Cursor> callbacks) {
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
    public void a(int id) {
        Object[] entry = loaders.get(id);
        if (entry == null) return;
        loaders.remove(id);
        ((LoaderManager.LoaderCallbacks<Cursor>) entry[2]).onLoaderReset((Loader<Cursor>) entry[0]);
        Cursor cursor = (Cursor) entry[1];
        if (cursor != null && !cursor.isClosed()) cursor.close();
    }
}

// Stand-in for AndroidX CursorAdapter (shrunk name b.j.a.a): the framework's CursorAdapter, with
// bindView handed to d and newView to f.
package b.j.a;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

public abstract class a extends CursorAdapter {
    public a(Context context, Cursor cursor, boolean autoRequery) {
        super(context, cursor, autoRequery);
    }

    public abstract void d(View view, Context context, Cursor cursor);

    public abstract View f(Context context, Cursor cursor, ViewGroup parent);

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        d(view, context, cursor);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return f(context, cursor, parent);
    }
}

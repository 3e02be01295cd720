// Stand-in for Glide's RequestManager under the shrunk name the app calls.
package d.c.a;

import android.content.Context;

public class j {
    public final Context context;

    public j(Context context) {
        this.context = context;
    }

    /** {@code asDrawable()}: a new request builder. */
    public i k() {
        return new i(context);
    }
}

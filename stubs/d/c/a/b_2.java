// Stand-in for Glide's entry class (com.bumptech.glide.Glide) under the shrunk name the app calls.
package d.c.a;

import android.app.Activity;
import android.content.Context;

public class b_2 {
    /** The request manager retriever ({@code Glide.getRequestManagerRetriever()}). */
    public final Retriever h;

    b_2(Context context) {
        h = new Retriever();
    }

    /** {@code Glide.get(context)}. */
    public static b_2 b(Context context) {
        return new b_2(context);
    }

    /** {@code Glide.with(context)}. */
    public static j d(Context context) {
        return new j(context);
    }

    public static class Retriever {
        /** {@code RequestManagerRetriever.get(Activity)}. */
        public j c(Activity activity) {
            return new j(activity);
        }
    }
}

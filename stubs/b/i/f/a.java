// Stand-in for AndroidX ContextCompat (shrunk name b.i.f.a): c(Context, int) is getColor and hands on
// to androidx.core.content.ContextCompat.
package b.i.f;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class a {
    public static int c(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}

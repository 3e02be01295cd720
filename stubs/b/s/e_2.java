package b.s;

import android.content.Context;

/**
 * Stand-in for MultiDex (install(Context), shrunk to f). On the JVM every class is already on the
 * class path, so there is nothing to install.
 */
public class e_2 {

    public static void f(Context context) {
    }
}

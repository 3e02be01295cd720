package androidx.multidex;

import android.content.Context;

/**
 * Stand-in for MultiDex. On the JVM every class is already on the class path, so there is nothing
 * to install.
 */
public class MultiDex {

    public static void install(Context context) {
    }
}

// Stand-in for Glide's ApplicationVersionSignature under the shrunk name the app calls.
package d.c.a.s;

import android.content.Context;
import android.content.pm.PackageInfo;

import d.c.a.n.m;

public class a {
    /** {@code obtain(Context)}: a key that changes with the app's version code. */
    public static m c(Context context) {
        String version;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = String.valueOf(info.getLongVersionCode());
        } catch (Exception e) {
            version = "unknown";
        }
        return new m(context.getPackageName() + "@" + version);
    }
}

// Stand-in for Glide's ApplicationVersionSignature: a key that changes with the app's version code.
package com.bumptech.glide.signature;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.bumptech.glide.load.Key;

public class ApplicationVersionSignature {
    public static Key obtain(Context context) {
        String version;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = String.valueOf(info.getLongVersionCode());
        } catch (Exception e) {
            version = "unknown";
        }
        return new ObjectKey(context.getPackageName() + "@" + version);
    }
}

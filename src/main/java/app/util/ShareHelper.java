/*
 * Holds share settings for an activity: a chooser title, a MIME type and a content Uri. The
 * constructor looks up the app's display label through the PackageManager using the app's own
 * package name. If that lookup fails, the exception is only printed.
 */
package app.util;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

public class ShareHelper {

    /**
     * These defaults give a chooser titled "share" that accepts any image type. uri stays
     * null until assigned.
     */
    public String chooserTitle = "share";
    public String mimeType = "image/*";
    public Uri uri;
    public final Activity context;

    public ShareHelper(Activity activity) {
        this.context = activity;
        try {
            String appId = activity.getPackageName();
            PackageManager manager = activity.getPackageManager();
            // Flags of 0 are enough here, because only applicationInfo is read.
            PackageInfo info = manager.getPackageInfo(appId, 0);
            String loadLabel = info.applicationInfo.loadLabel(manager).toString();

            // %1$s takes the app label and %2$s takes the package name.
            final String playmarketlink = "%1$s. https://play.google.com/store/apps/details?id=%2$s";
            String.format(playmarketlink, loadLabel, appId);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}

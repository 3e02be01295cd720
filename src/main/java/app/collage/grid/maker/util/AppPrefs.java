package app.collage.grid.maker.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the app's shared preferences, the "org_nine_splite" file (split counter and the like).
 */
public class AppPrefs {

    public static AppPrefs instance;
    public SharedPreferences preferences;

    public static AppPrefs getInstance() {
        if (instance == null) {
            synchronized (AppPrefs.class) {
                if (instance == null) {
                    instance = new AppPrefs();
                }
            }
        }
        return instance;
    }

    // Opens the preferences in private mode (0), the same file ResultActivity falls back to.
    public void init(Context context) {
        preferences = context.getSharedPreferences("org_nine_splite", 0);
    }
}

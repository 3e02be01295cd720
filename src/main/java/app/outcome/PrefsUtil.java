package app.outcome;

import com.elmevia.collagemaker.gridphotomaker.Splash.MyApplication;

public class PrefsUtil {

    public static final String PREFS_NAME = "app_outcomes";

    /**
     * Reads a flag from the app's shared preferences of that name.
     */
    public static boolean getBool(String prefsName, String key, boolean defValue) {
        return MyApplication.appContext.getSharedPreferences(prefsName, 0).getBoolean(key, defValue);
    }
}

package com.elmevia.collagemaker.gridphotomaker;

import android.app.Activity;

/**
 * Back from the edit screen: EditActivity hands itself over just before calling handle(), which
 * closes it, so the user is back where the editor was opened from.
 */
public class BackHandler {

    public static Activity activity;

    public static void handle() {
        activity.finish();
        // Not kept past this call, so the finished screen is not held on to.
        activity = null;
    }
}

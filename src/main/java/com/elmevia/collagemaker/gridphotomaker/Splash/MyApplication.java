/*
 * Runs once per process before any activity. It keeps the application context in a static field,
 * creates the app folders, initialises AppPrefs and the ad SDKs, installs MultiDex, then
 * configures one more builder.
 */
package com.elmevia.collagemaker.gridphotomaker.Splash;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.facebook.ads.AudienceNetworkAds;

import app.collage.grid.maker.base.AdsInitializer;
import app.util.AppFolders;
import app.collage.grid.maker.util.AppPrefs;
import d.e.h2;

public class MyApplication extends Application {

    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();


        // Set first, because AppPrefs.init below and ResultActivity's preferences fallback read
        // this static field.
        appContext = getApplicationContext();
        AppFolders.getInstance().createFolders();
        AppPrefs.getInstance().init(MyApplication.appContext);
        AudienceNetworkAds.initialize(this);
        AdsInitializer.initialize(this);
        MultiDex.install(this);
        h2.g_2 builder = h2.J(this);
        builder.a(false);
        builder.c(h2.s.Notification);
        builder.e(true);
        builder.b(true);
        builder.d();
    }

    public void onTerminate() {
        super.onTerminate();
    }

}

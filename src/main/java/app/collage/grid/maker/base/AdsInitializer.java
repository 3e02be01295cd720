package app.collage.grid.maker.base;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;

/** Starts the ad SDK once, from MyApplication. */
public class AdsInitializer {

    public static void initialize(Context context) {
        MobileAds.initialize(context);
    }
}

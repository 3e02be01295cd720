package com.google.android.gms.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Mobile Ads SDK entry point. Nothing is ever served: the stand-in only
 * notes that it was started and which ad unit ids were asked for (requestedUnits, in order).
 */
public class MobileAds {

    public static boolean initialized;
    public static final List<String> requestedUnits = new ArrayList<>();

    public static void initialize(Context context) {
        initialized = true;
    }
}

package com.facebook.ads;

import android.content.Context;

/** Stand-in for the Facebook Audience Network ad SDK entry point; it serves nothing. */
public class AudienceNetworkAds {

    public static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}

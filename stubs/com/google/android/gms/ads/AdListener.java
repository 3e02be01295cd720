package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads ad event listener. The stand-in SDK never calls it. */
public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}

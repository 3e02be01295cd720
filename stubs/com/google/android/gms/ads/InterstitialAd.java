package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads full-screen (interstitial) ad. loadAd records the unit id in
 * MobileAds.requestedUnits; no ad ever loads, so isLoaded stays false and show does nothing.
 */
public class InterstitialAd {

    String unitId;
    AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        MobileAds.requestedUnits.add(unitId);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}

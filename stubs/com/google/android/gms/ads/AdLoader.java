package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Stand-in for the Google Mobile Ads native ad loader. loadAd records the unit id in
 * MobileAds.requestedUnits and never delivers an ad or calls a listener.
 */
public class AdLoader {

    public final String unitId;

    AdLoader(String unitId) {
        this.unitId = unitId;
    }

    public void loadAd(AdRequest request) {
        MobileAds.requestedUnits.add(unitId);
    }

    public static class Builder {
        final String unitId;

        public Builder(Context context, String unitId) {
            this.unitId = unitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(unitId);
        }
    }
}

package com.google.android.gms.ads.formats;

/** Stand-in for the Google Mobile Ads native ad. The stand-in SDK never makes one. */
public abstract class UnifiedNativeAd {

    public abstract String getHeadline();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}

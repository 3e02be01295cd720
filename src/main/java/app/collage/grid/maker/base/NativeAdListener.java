package app.collage.grid.maker.base;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/** Puts a loaded native ad (its headline) into the ad frame and shows the frame's ad layout. */
public class NativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final Activity activity;
    public final FrameLayout frame;

    public NativeAdListener(Activity activity, FrameLayout frame) {
        this.activity = activity;
        this.frame = frame;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        TextView headline = new TextView(activity);
        headline.setText(ad.getHeadline());
        frame.removeAllViews();
        frame.addView(headline);
        ((View) frame.getParent()).setVisibility(View.VISIBLE);
    }
}

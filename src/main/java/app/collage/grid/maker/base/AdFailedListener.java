package app.collage.grid.maker.base;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;

/** A native ad that fails to load leaves its frame empty; the failure is only logged. */
public class AdFailedListener extends AdListener {

    public final Activity activity;

    public AdFailedListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.d("Ads", activity.getLocalClassName() + ": native ad failed " + errorCode);
    }
}

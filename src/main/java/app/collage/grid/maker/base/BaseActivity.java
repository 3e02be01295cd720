package app.collage.grid.maker.base;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.elmevia.collagemaker.gridphotomaker.Splash.GameZopActivity;
import com.elmevia.collagemaker.gridphotomaker.Splash.Splash_Activity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.ads.config.AdConfig;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: the ad hooks, which follow the settings in Splash_Activity.adConfig.
 */
public class BaseActivity extends AppCompatActivity {

    /** Screens opened through onNavigate, counted across activities for the adGap rule. */
    public static int navigations;
    public InterstitialAd interstitialAd;

    public void LoadAdmobBigNativeAd(FrameLayout frame, LinearLayout adLayout) {
        loadNativeAd(frame, adLayout);
    }

    public void LoadAdmobSmallNativeAd(FrameLayout frame, LinearLayout adLayout) {
        loadNativeAd(frame, adLayout);
    }

    public void initAdView(FrameLayout frame, LinearLayout adLayout) {
        loadNativeAd(frame, adLayout);
    }

    // Asks for a native ad as Exit_Activity does; with AdMob off or no native unit the ad layout
    // is hidden.
    private void loadNativeAd(FrameLayout frame, LinearLayout adLayout) {
        AdConfig config = Splash_Activity.adConfig;
        if (config.getIsAdmobEnable() == 1 && !config.getAdMobNative().equals("")) {
            AdLoader.Builder builder = new AdLoader.Builder(this, config.getAdMobNative());
            builder.forUnifiedNativeAd(new NativeAdListener(this, frame));
            builder.withAdListener(new AdFailedListener(this)).build().loadAd(new AdRequest.Builder().build());
        } else {
            adLayout.setVisibility(View.GONE);
        }
    }

    public void initActivity() {
        prepareAds();
    }

    /** Starts loading an interstitial when AdMob is on and names an interstitial unit. */
    public void prepareAds() {
        AdConfig config = Splash_Activity.adConfig;
        if (config.getIsAdmobEnable() == 1 && !config.getAdMobInter().equals("")) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(config.getAdMobInter());
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }

    /** Opens the games page, after the interstitial when one has loaded. */
    public void LoadInterstialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new AdListener() {
                public void onAdClosed() {
                    openGames();
                }
            });
            interstitialAd.show();
        } else {
            openGames();
        }
    }

    void openGames() {
        startActivity(new Intent(this, GameZopActivity.class));
    }

    /** Called after a screen is started: shows a loaded interstitial every adGap-th time. */
    public void onNavigate() {
        navigations++;
        // A gap of 0 or below (kept as given by AdConfig) counts as every time.
        if (Splash_Activity.adConfig.getIsAdmobEnable() == 1 && interstitialAd != null && interstitialAd.isLoaded()
                && navigations % Math.max(1, Splash_Activity.adConfig.getAdGap()) == 0) {
            interstitialAd.show();
        }
    }
}

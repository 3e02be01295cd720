/*
 * Sets up a WebView with JavaScript, DOM storage, cookies including third-party ones, and media
 * playback without a user gesture, keeps file access off, then loads the games address from the
 * config.
 */
package com.elmevia.collagemaker.gridphotomaker.Splash;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.elmevia.collagemaker.gridphotomaker.R;

/**
 * Full-screen WebView that loads the game URL from Splash_Activity.adConfig and is destroyed with the
 * activity.
 */
public class GameZopActivity extends AppCompatActivity {

    public WebView webView;

    /**
     * The null check covers a destroy that comes before onCreate assigned webView; destroy
     * releases the WebView's resources.
     */
    public void onDestroy() {
        super.onDestroy();

        WebView webView2 = this.webView;
        if (webView2 != null) {
            webView2.destroy();
        }

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_game_zop);

        webView = findViewById(R.id.webView);
        webView.setSoundEffectsEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        CookieManager.getInstance().setAcceptCookie(true);
        // An alpha of 1 out of 255 gives near-transparent black rather than fully transparent.
        webView.setBackgroundColor(Color.argb(1, 0, 0, 0));
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Third-party cookie and mixed-content settings exist only from API 21, hence the version
        // checks.
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        if (Build.VERSION.SDK_INT >= 21) {
            // 0 is MIXED_CONTENT_ALWAYS_ALLOW, which lets an https page load http resources.
            webView.getSettings().setMixedContentMode(0);
        }

        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(false);
        }

        if (Build.VERSION.SDK_INT >= 19) {
            // 2 is LAYER_TYPE_HARDWARE from API 19 up; older devices get 1, LAYER_TYPE_SOFTWARE.
            webView.setLayerType(2, null);
        } else {
            webView.setLayerType(1, null);
        }

        webView.getSettings().setAllowFileAccess(false);
        webView.setHapticFeedbackEnabled(false);

        // Splash_Activity.adConfig must already be set when this activity starts, or this call
        // throws a NullPointerException.
        String Url = Splash_Activity.adConfig.getPlayGames();

        webView.loadUrl(Url);


    }
}

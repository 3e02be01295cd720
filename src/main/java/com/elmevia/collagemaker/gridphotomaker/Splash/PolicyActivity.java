/*
 * Opens the privacy page in a zoomable WebView with JavaScript on. Both the back icon and the
 * action bar's up item finish the screen, and load errors appear as toasts.
 */
package com.elmevia.collagemaker.gridphotomaker.Splash;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.elmevia.collagemaker.gridphotomaker.R;

/**
 * Shows the privacy policy page, whose URL comes from Splash_Activity.adConfig, in a WebView.
 */
public class PolicyActivity extends AppCompatActivity {

    public ImageView backBtn;
    public WebView webView;


    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // 16908332 is android.R.id.home, the up arrow; the call still passes to the superclass
        // afterwards.
        if (item.getItemId() == 16908332) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, since window features cannot be requested after the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_privacypolicy);
        backBtn = findViewById(R.id.iv_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PolicyActivity.this.finish();
            }
        });
        WebSettings settings;
        webView = findViewById(R.id.wvPrivacyPolicy);
        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The smallest initial scale, together with overview mode and a wide viewport, opens the
        // page zoomed out to fit the screen width.
        webView.setInitialScale(1);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setWebViewClient(new WebViewClient() {
            // Uses the older error callback, which passes the description as text; it is shown as
            // a short toast.
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                Toast.makeText(PolicyActivity.this, description, Toast.LENGTH_SHORT).show();
            }

            // http and https links stay in the WebView. Any other scheme is handed to an external
            // app through ACTION_VIEW, if one is installed.
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    PolicyActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                // Returning true tells the WebView the link is handled, even when no app could
                // open it and the exception was only printed.
                return true;
            }
        });
        // Splash_Activity.adConfig must be set before this screen opens, or this dereference
        // throws.
        webView.loadUrl(Splash_Activity.adConfig.getPrivacy());
    }
}

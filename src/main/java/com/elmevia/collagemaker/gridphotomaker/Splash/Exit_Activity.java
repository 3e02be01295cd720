/*
 * Full-screen exit prompt with an optional native ad, a yes button that finishes with RESULT_OK, a
 * no button that finishes without setting a result, and a rate button that opens this app's store
 * page. The ad loads only when the config from Splash_Activity enables AdMob and holds a non-empty
 * native ad id.
 */
package com.elmevia.collagemaker.gridphotomaker.Splash;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.elmevia.collagemaker.gridphotomaker.R;

import app.collage.grid.maker.base.AdFailedListener;
import app.collage.grid.maker.base.BaseActivity;
import app.collage.grid.maker.base.NativeAdListener;

public class Exit_Activity extends BaseActivity {

    public ImageView yesBtn,noBtn,rateBtn;

    /**
     * Back does nothing, so a back press never closes this prompt; the yes and no buttons do.
     */
    public void onBackPressed() {

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature and the fullscreen flag are both set before setContentView, because
        // window features must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_exit);

        FrameLayout frameLayout = findViewById(R.id.fb_native_ad);
        if (Splash_Activity.adConfig.getIsAdmobEnable()==1 && !Splash_Activity.adConfig.getAdMobNative().equals("")) {
            String admobNativeids = Splash_Activity.adConfig.getAdMobNative();
            AdLoader.Builder builder = new AdLoader.Builder(Exit_Activity.this, admobNativeids);
            // NativeAdListener receives the frame the ad is shown in; AdFailedListener is attached
            // as the loader's ad listener.
            builder.forUnifiedNativeAd(new NativeAdListener(Exit_Activity.this,frameLayout));
            AdLoader adLoader = builder.withAdListener(new AdFailedListener(Exit_Activity.this)).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }


        yesBtn = findViewById(R.id.btn_yes);
        noBtn = findViewById(R.id.btn_no);
        rateBtn = findViewById(R.id.iv_rate);

        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // No result is set here, so the caller gets the default RESULT_CANCELED and can
                // tell this apart from yes.
                finish();
            }
        });
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });

        rateBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Uri parse = Uri.parse("https://play.google.com/store/apps/details?id=" + Exit_Activity.this.getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, parse);
                try {
                    Exit_Activity.this.startActivity(intent);
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(Exit_Activity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

}

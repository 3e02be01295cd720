package com.elmevia.collagemaker.gridphotomaker.Splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.elmevia.collagemaker.gridphotomaker.R;
import com.elmevia.collagemaker.gridphotomaker.UserWorkActivity;
import com.elmevia.collagemaker.gridphotomaker.medialibrary.activity.MediaScanActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import app.ads.config.AdConfig;
import app.media.config.MediaConfig;
import app.media.filter.MediaFilter;
import app.media.filter.MediaSortOrder;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher: reads the bundled settings into adConfig and offers the ways into the app. Back asks through
 * Exit_Activity, which answers RESULT_OK to leave.
 */
public class Splash_Activity extends AppCompatActivity {

    /** The ad and link settings every screen reads; ads off until the settings file says more. */
    public static AdConfig adConfig = new AdConfig();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try (InputStream in = getAssets().open("settings.json")) {
            adConfig = JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next(), AdConfig.class);
        } catch (IOException e) {
            throw new IllegalStateException("settings.json missing from assets", e);
        }
        setContentView(R.layout.activity_splash);
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // A picked photo goes to the editor, the capture tile to the camera.
                MediaConfig.INSTANCE.sortOrder = new MediaSortOrder();
                MediaConfig.INSTANCE.filter = new MediaFilter();
                startActivity(new Intent(Splash_Activity.this, MediaScanActivity.class));
            }
        });
        findViewById(R.id.btn_works).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(Splash_Activity.this, UserWorkActivity.class));
            }
        });
        findViewById(R.id.btn_privacy).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(Splash_Activity.this, PolicyActivity.class));
            }
        });
    }

    public void onBackPressed() {
        startActivityForResult(new Intent(this, Exit_Activity.class), 1);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }
}

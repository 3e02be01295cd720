/*
 * Shows the split pieces held in TempFileCleaner's shared list as a grid and can copy them all
 * into the output folder. onCreate reads the column count from the intent, binds views and builds
 * the grid. It then either finishes at once when the list is empty or adds one to a stored count
 * of finished splits. The home button and the back press both finish with RESULT_OK, and onDestroy
 * unbinds the views and empties the shared list.
 */
package com.elmevia.collagemaker.gridphotomaker;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.collage.result.CellItem;
import app.collage.result.ResultCallback;
import app.collage.grid.maker.base.BaseActivity;
import app.ui.grid.DividerDecoration;
import app.ui.grid.PieceAdapter;
import app.util.AppFolders;
import app.util.CommonUtils;
import app.collage.grid.maker.util.AppPrefs;
import app.util.ShareHelper;
import app.util.TempFileCleaner;

import com.elmevia.collagemaker.gridphotomaker.Splash.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class ResultActivity extends BaseActivity implements View.OnClickListener {
    public ShareHelper resultHelper;
    public int column;
    public LinearLayout gameLayout;
    @BindView(R.id.home_btn)
    public ImageView homeBtn;
    @BindView(R.id.result_list)
    public RecyclerView resultList;
    @BindView(R.id.save_album)
    public TextView saveBtn;
    public Unbinder unbinder;

    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        Window window = this.getWindow();
        // 67108864 is FLAG_TRANSLUCENT_STATUS and Integer.MIN_VALUE is
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS; the window must draw the bar background itself for
        // setStatusBarColor below to have any effect.
        window.clearFlags(67108864);
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        // 8192 is SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which gives dark status icons so they stay
        // visible on the white bar.
        getWindow().getDecorView().setSystemUiVisibility(8192);
        LinearLayout adLayout = findViewById(R.id.adLayout);
        LoadAdmobBigNativeAd(findViewById(R.id.adMobView), adLayout);
        LinearLayout adLayout1 = findViewById(R.id.adLayout1);
        LoadAdmobSmallNativeAd(findViewById(R.id.adMobView1), adLayout1);


        gameLayout = findViewById(R.id.llgame);
        gameLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                LoadInterstialAd();
            }
        });



        Intent intent = this.getIntent();
        intent.getIntExtra("row", 3);
        // Defaults to 3 when the extra is missing; the same value sets the adapter's column count
        // and the grid's span, so the two agree.
        column = intent.getIntExtra("col", 3);
        // Must run before the listeners below, because homeBtn, saveBtn and resultList stay null
        // until ButterKnife fills the @BindView fields.
        unbinder = ButterKnife.bind(this);
        this.homeBtn.setOnClickListener(this);
        this.saveBtn.setOnClickListener(this);
        PieceAdapter pieceAdapter = new PieceAdapter(this, TempFileCleaner.getInstance().files, this.column, new ResultCallback(this));
        this.resultList.setLayoutManager(new GridLayoutManager(this, this.column));
        this.resultList.setAdapter(pieceAdapter);
        this.resultList.addItemDecoration(new DividerDecoration(this));
        // With an empty list there is nothing to show, so a toast appears and the activity
        // finishes without updating the count; the grid was already set up above on that empty
        // list.
        if (TempFileCleaner.getInstance().files.isEmpty()) {
            CommonUtils.showToast("sorry error.");
            finish();
        } else {
            this.resultHelper = new ShareHelper(this);


            AppPrefs prefs = AppPrefs.getInstance();

            // Opens the "org_nine_splite" file in private mode (0) through the application context
            // when AppPrefs holds no preferences yet.
            if (prefs.preferences == null) {
                prefs.preferences = MyApplication.appContext.getSharedPreferences("org_nine_splite", 0);
            }



            SharedPreferences.Editor edit = prefs.preferences.edit();

            if (prefs.preferences == null) {
                prefs.preferences = MyApplication.appContext.getSharedPreferences("org_nine_splite", 0);
            }

            // count finished splits
            edit.putInt("splite_count", prefs.preferences.getInt("splite_count", 0) + 1).apply();

        }
    }

    /**
     * Views are unbound and the shared piece list is cleared, so the list starts empty for
     * whatever next uses TempFileCleaner.
     */
    public void onDestroy() {
        super.onDestroy();
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
        TempFileCleaner.getInstance().clearFiles();


    }

    public void onClick(View view) {
        if (view.getId() == R.id.home_btn) {
            this.onBackPressed();
        } else if (view.getId() == R.id.save_album) {
            // One timestamp serves the whole save, so the files from one click share a prefix:
            // with time 1000 and piece index 2 the name is the output path followed by
            // "1000index_2.jpg".
            long time = System.currentTimeMillis();
            int intValue2 = TempFileCleaner.getInstance().files.size() - 1;
            boolean saved = true;

            // copy every piece into the output folder
            for (int i = intValue2; i >= 0; --i) {

                CellItem item = TempFileCleaner.getInstance().files.get(i);
                String destinationPath = AppFolders.getInstance().getOutputPath() + time + "index_" + item.index + ".jpg";

                try {

                    File originFile = new File(item.path);
                    // A missing, non-regular or unreadable source is logged and skipped without
                    // touching saved.
                    if (!originFile.exists()) {
                        Log.e("--Method--", "copyFile:  oldFile not exist.");
                    } else if (!originFile.isFile()) {
                        Log.e("--Method--", "copyFile:  oldFile not file.");
                    } else if (!originFile.canRead()) {
                        Log.e("--Method--", "copyFile:  oldFile cannot read.");
                    } else {
                        // Try-with-resources closes both streams even if a read or write fails;
                        // the copy moves up to 1024 bytes per pass until read returns -1.
                        try (FileInputStream fileInputStream = new FileInputStream(item.path);    // 读入原文件
                             FileOutputStream fileOutputStream = new FileOutputStream(destinationPath)) {
                            byte[] buffer = new byte[1024];
                            int byteRead;
                            while ((byteRead = fileInputStream.read(buffer)) != -1) {
                                fileOutputStream.write(buffer, 0, byteRead);
                            }
                            fileOutputStream.flush();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    saved = false;
                }
            }

            // Asks the media scanner to pick up the output folder. The save toast shows even when
            // some copies were skipped; a failed copy shows the error toast instead.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File file = new File(AppFolders.getInstance().getOutputPath());
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            this.sendBroadcast(mediaScanIntent);
            Toast.makeText(this, saved ? "Save Images" : "sorry error.", Toast.LENGTH_SHORT).show();


        }

    }
}

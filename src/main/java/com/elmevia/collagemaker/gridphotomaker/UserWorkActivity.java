/*
 * Lists the saved projects from ProjectStore in a two-column grid, and shows a tip in place of the
 * list when there are none. onCreate sets a white status bar, loads native ads, binds views, then
 * fills the grid. Back and the back icon both finish with RESULT_OK. Clicks on a project reach
 * this activity through the CreationAdapter listener it implements.
 */
package com.elmevia.collagemaker.gridphotomaker;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.collage.result.CreationAdapter;
import app.collage.grid.maker.base.BaseActivity;
import app.data.ProjectStore;

public class UserWorkActivity extends BaseActivity implements CreationAdapter.CreationClickListener {
    @BindView(R.id.empty_tip)
    public RelativeLayout emptyTip;
    public LinearLayout gameLayout;
    public ImageView backBtn;
    @BindView(R.id.works_list)
    public RecyclerView workList;
    public CreationAdapter adapter;
    public Unbinder unbinder;

    /**
     * A null or empty project list counts as no work, so the tip shows. It is called from
     * onCreate, before the adapter is built.
     */
    public final void updateEmptyTip() {
        if (ProjectStore.getInstance().getProjects() != null && !ProjectStore.getInstance().getProjects().isEmpty()) {
            this.emptyTip.setVisibility(View.GONE);
        } else {
            this.emptyTip.setVisibility(View.VISIBLE);
        }

    }

    public void onBackPressed() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_work);
        Window window = this.getWindow();
        // Same status bar setup as ResultActivity: drop translucency, draw the bar background,
        // color it white and use dark icons through 8192.
        window.clearFlags(67108864);
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(8192);

        LinearLayout adLayout = findViewById(R.id.adLayout);
        LoadAdmobBigNativeAd(findViewById(R.id.adMobView), adLayout);
        LinearLayout adLayout1 = findViewById(R.id.adLayout1);
        LoadAdmobSmallNativeAd(findViewById(R.id.adMobView1), adLayout1);
        prepareAds();



        gameLayout = findViewById(R.id.llgame);
        gameLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                LoadInterstialAd();
            }
        });
        // Binding must come before updateEmptyTip and the grid setup, because emptyTip and
        // workList are @BindView fields left null until then.
        unbinder = ButterKnife.bind(this);
        // backBtn has no @BindView, so it is looked up by hand after binding.
        this.backBtn = findViewById(R.id.iv_back);
        this.backBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                UserWorkActivity.this.onBackPressed();
            }
        });
        this.updateEmptyTip();
        this.adapter = new CreationAdapter(this, ProjectStore.getInstance().getProjects(), this);
        this.workList.setLayoutManager(new GridLayoutManager(this, 2));
        this.workList.setAdapter(this.adapter);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }

    }
}

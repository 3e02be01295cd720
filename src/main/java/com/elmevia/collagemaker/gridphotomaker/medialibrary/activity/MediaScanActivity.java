/*
 * Implements a media picker screen with an album list over a grid fragment that shows the chosen
 * album's items. Tapping an album row reads that album from the adapter's cursor, retitles the
 * screen and passes it to showAlbum, which either reveals an empty page or creates or reloads the
 * MediaScanFragment in fragment_container. A tap on an item hands its Uri to
 * MediaConfig.INSTANCE.sortOrder and closes the screen, while a long press opens
 * MediaPreviewActivity and, on return, scrolls the grid to the reported position.
 * MediaConfig.INSTANCE is shared state read here for captureEnabled, sortOrder and filter, and its
 * thumbnailCache is replaced on each album shown.
 */
package com.elmevia.collagemaker.gridphotomaker.medialibrary.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.elmevia.collagemaker.gridphotomaker.R;

import app.collage.grid.maker.base.BaseActivity;
import app.media.adapter.AlbumAdapter;
import app.media.adapter.MediaAdapter;
import app.media.cache.ThumbnailCache;
import app.media.config.MediaConfig;
import app.media.loader.MediaLoader;
import app.media.model.MediaAlbum;
import app.media.model.MediaItem;
import app.media.player.MediaScanFragment;
import app.media.scan.FinishOnClickListener;

import app.util.AppUtils;

import java.util.ArrayList;

public class MediaScanActivity extends BaseActivity implements MediaLoader.Callbacks, MediaAdapter.OnCaptureClickListener, MediaAdapter.OnMediaClickListener {
    public TextView albumTitle;
    public ListView albumListView;
    public AlbumAdapter albumAdapter;
    public FrameLayout albumSelectLayout, fragmentContainer, emptyPageLayout;
    public TextView backButton;

    /**
     * Created and initialised in onCreate and released in onDestroy; the album click listener
     * stores the tapped row in its currentPosition.
     */
    public MediaLoader mediaLoader;
    /*记录选择的位置*/
    public int selectedPosition;


    @SuppressLint("WrongConstant")
    public void showAlbum(MediaAlbum album) {
        // Only the all-media album with zero items gets the empty page. Reached through the album
        // click, an empty all-media album with capture enabled arrives with mediaCount 1 (0 + 1),
        // so the grid is shown instead.
        if (album.isAllAlbum() && album.mediaCount == 0) {
            albumSelectLayout.setVisibility(View.GONE);
            fragmentContainer.setVisibility(View.GONE);
            emptyPageLayout.setVisibility(View.VISIBLE);
        } else {
            albumSelectLayout.setVisibility(View.GONE);
            fragmentContainer.setVisibility(View.VISIBLE);
            emptyPageLayout.setVisibility(View.GONE);
            // A new cache replaces the shared one each time an album is shown in the grid.
            MediaConfig.INSTANCE.thumbnailCache = new ThumbnailCache();
            MediaScanFragment fragment = (MediaScanFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            boolean captureEnabled = MediaConfig.INSTANCE.captureEnabled;
            // The first call builds the fragment with the album as its "current_album" argument
            // and this activity as both listeners. Later calls reuse it and only restart its
            // loader, and nothing reloads while its loaderHelper is still null.
            if (fragment == null) {
                fragment = new MediaScanFragment();
                Bundle args = new Bundle();
                args.putParcelable("current_album", album);
                fragment.setArguments(args);
                fragment.captureListener = this;
                fragment.mediaListener = this;

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_container, fragment);
                transaction.commit();
            } else {
                if (fragment.loaderHelper != null) {
                    fragment.loaderHelper.restartLoader(album, captureEnabled);
                }
            }
        }
    }


    public AdapterView.OnItemClickListener albumItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> view, View v, int position, long id) {

            if (mediaLoader != null) {
                mediaLoader.currentPosition = position;
            }
            /*这里albumAdapter可能为null*/
            if (albumAdapter != null) {
                // The cursor must be moved to the tapped row first, because fromCursor reads
                // whichever row the cursor is on.
                Cursor cursor = albumAdapter.getCursor();
                cursor.moveToPosition(position);
                MediaAlbum album = MediaAlbum.fromCursor(cursor);
                albumTitle.setText(album.getDisplayName(MediaScanActivity.this));
                // Adds one to the count for the capture entry when capture is enabled, which
                // changes the empty check in showAlbum.
                if (album.isAllAlbum() && MediaConfig.INSTANCE.captureEnabled) {
                    album.mediaCount += 1;
                }
                showAlbum(album);
            }

        }
    };


    @Override
    public void onMediaClick(MediaAlbum album, MediaItem item, int adapterPosition) {
        // Without a sortOrder the Uri is not handed on, but the screen still finishes.
        if (MediaConfig.INSTANCE.sortOrder != null) {
            ArrayList<Uri> selectedItems = new ArrayList<>();
            selectedItems.add(item.uri);
            ArrayList<String> selectList = new ArrayList<>();


            selectList.add(AppUtils.getPathFromUri(MediaScanActivity.this, selectedItems.get(0)));
            // Receives a one-element list with the tapped item's Uri and whether the item is a
            // video.
            MediaConfig.INSTANCE.sortOrder.sort(this, selectedItems, item.isVideo());

        }
        finish();


    }


    @Override
    public void onCaptureClick() {
        // With no filter set, nothing happens and the screen stays open, unlike a media tap, which
        // always finishes.
        if (MediaConfig.INSTANCE.filter != null) {
            MediaConfig.INSTANCE.filter.capture(this, null, false);
            finish();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //缩略图返回后选中现在选中的或者点击的位置
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            MediaScanFragment fragment = (MediaScanFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragment != null) {
                // Takes the preview's "current_position" extra, or else the long-pressed position
                // stored in selectedPosition.
                int index = data.getIntExtra("current_position", selectedPosition);
                fragment.recyclerView.scrollToPosition(index);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_scan);
        Window window = getWindow();
        // Clearing the translucent flag and enabling system bar backgrounds lets setStatusBarColor
        // take effect, and the light-status-bar flag keeps the icons readable on the white bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        LinearLayout adLayout = findViewById(R.id.adLayout);
        FrameLayout adMob = findViewById(R.id.adMobView);
        initAdView(adMob, adLayout);

        mediaLoader = new MediaLoader(this, this);
        mediaLoader.init();

        albumTitle = findViewById(R.id.album_title);
        backButton = findViewById(R.id.back_btn);
        fragmentContainer = findViewById(R.id.fragment_container);
        emptyPageLayout = findViewById(R.id.layout_empty_page);
        albumSelectLayout = findViewById(R.id.layout_album_select);

        // The adapter starts without a cursor, so the list is empty until one is supplied.
        albumAdapter = new AlbumAdapter(this, null, false);
        albumListView = findViewById(R.id.lv_albums);
        albumListView.setAdapter(albumAdapter);
        albumListView.setOnItemClickListener(albumItemClickListener);

        backButton.setOnClickListener(new FinishOnClickListener(this));
        // A tap on the title brings the album list back over the grid.
        albumTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                albumSelectLayout.setVisibility(View.VISIBLE);
            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because destroy is only valid on a loader that onCreate managed to create.
        if (mediaLoader != null) {
            mediaLoader.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onMediaLongClick(MediaAlbum album, MediaItem item, int adapterPosition) {
        // Stored before launching so onActivityResult has a fallback position.
        selectedPosition = adapterPosition;

        Intent previewIntent = new Intent(this, MediaPreviewActivity.class);
        previewIntent.putExtra("current_album", album);
        previewIntent.putExtra("current_media", item);
        startActivityForResult(previewIntent, 1);
    }


}

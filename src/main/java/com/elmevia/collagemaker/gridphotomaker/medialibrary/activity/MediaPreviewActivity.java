/*
 * Shows one album item at a time in pageContainer. onCreate asks MediaLoaderHelper to load the
 * album named in the intent. onLoadFinished copies the cursor's media rows into
 * pagerAdapter.albums, counting capture rows instead of paging them. It then shows the page of the
 * item that was passed in. Flings, the back view and system back all go through showPage or
 * finish. currentPage and captureOffset together make the position handed back to the grid.
 */
package com.elmevia.collagemaker.gridphotomaker.medialibrary.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import com.elmevia.collagemaker.gridphotomaker.R;

import app.media.adapter.AlbumPagerAdapter;
import app.media.config.MediaConfig;
import app.media.loader.MediaLoaderHelper;
import app.media.model.MediaAlbum;
import app.media.model.MediaItem;
import app.media.player.VideoPlayerView;

/**
 * Pages through an album's media from the long-pressed one (swipe left or right); leaving returns
 * the grid position of the page shown as "current_position".
 */
public class MediaPreviewActivity extends AppCompatActivity implements MediaLoaderHelper.MediaLoadCallbacks {
    public AlbumPagerAdapter pagerAdapter;
    public MediaLoaderHelper loaderHelper;
    public MediaItem currentMedia;
    public FrameLayout pageContainer;
    public TextView indexView;
    public VideoPlayerView videoPlayer;
    public GestureDetector swipeDetector;
    public int currentPage;
    /** Grid rows before the first media row (the capture tile), so page + offset is a grid position. */
    public int captureOffset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_preview);
        pageContainer = findViewById(R.id.preview_page);
        indexView = findViewById(R.id.preview_index);
        findViewById(R.id.preview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        swipeDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Flings that are more vertical than sideways return false and change nothing.
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                // A leftward fling (negative x velocity) moves to the next item. showPage ignores
                // a page past either end.
                showPage(velocityX < 0 ? currentPage + 1 : currentPage - 1);
                return true;
            }
        });

        // Kept so onLoadFinished can find the start page by media id.
        currentMedia = getIntent().getParcelableExtra("current_media");
        pagerAdapter = new AlbumPagerAdapter(getSupportFragmentManager());
        loaderHelper = new MediaLoaderHelper(this, this);
        MediaAlbum album = getIntent().getParcelableExtra("current_album");
        // Any capture rows in the cursor are counted into captureOffset rather than paged.
        loaderHelper.restartLoader(album, MediaConfig.INSTANCE.captureEnabled);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The detector sees every touch but does not consume it, so child views still get the
        // event.
        swipeDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onLoadFinished(Cursor cursor) {
        // Cleared and recounted so a reload replaces the pages instead of adding to them.
        pagerAdapter.albums.clear();
        captureOffset = 0;
        int start = 0;
        // Rewound because the cursor may already have been moved before it is handed over.
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            MediaItem item = MediaItem.fromCursor(cursor);
            if (item.isCapture()) {
                captureOffset++;
            } else {
                // start stays 0 when nothing matches, for example when currentMedia is null.
                // Example: rows capture, A, B, C with B passed in give captureOffset 1 and start
                // 1.
                if (currentMedia != null && item.id == currentMedia.id) {
                    start = pagerAdapter.albums.size();
                }
                pagerAdapter.albums.add(item);
            }
        }
        showPage(start);
    }

    @Override
    public void onLoaderReset() {
        pagerAdapter.albums.clear();
    }

    /** Shows one page; a video starts playing, and the one shown before stops. */
    public void showPage(int page) {
        // A fling past the first or last item leaves the current page as it is.
        if (page < 0 || page >= pagerAdapter.getCount()) {
            return;
        }
        // Stopped before the container is cleared, so a removed player does not keep playing.
        if (videoPlayer != null) {
            videoPlayer.videoView.stopPlayback();
            videoPlayer = null;
        }
        currentPage = page;
        pageContainer.removeAllViews();
        MediaItem item = pagerAdapter.albums.get(page);
        if (item.isVideo()) {
            videoPlayer = new VideoPlayerView(this);
            pageContainer.addView(videoPlayer);
            videoPlayer.play(item.uri);
        } else {
            ImageView imageView = new ImageView(this);
            pageContainer.addView(imageView);
            Glide.with(this).asDrawable().load(item.uri).into(imageView);
        }
        // Shown one-based: page 0 of 5 reads "1 / 5".
        indexView.setText((page + 1) + " / " + pagerAdapter.getCount());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only paused; videoPlayer is kept, not released.
        if (videoPlayer != null) {
            videoPlayer.videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the album's cursor.
        loaderHelper.loaderManager.destroyLoader(MediaLoaderHelper.LOADER_ID);
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        // Example: captureOffset 1 and currentPage 2 give position 3, the grid slot of the third
        // media item. Because finish itself is overridden, every path that closes the screen
        // returns this result.
        data.putExtra("current_position", captureOffset + currentPage);
        setResult(RESULT_OK, data);
        super.finish();
    }
}

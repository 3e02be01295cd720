/*
 * Each cell is inflated once and then rebound for each row it shows. onFinishInflate finds the
 * cell's views and makes the cell its own click and long-click listener. bind swaps in the item,
 * holder and listener for the row. Both gestures end in the same dispatchClick call, told apart by
 * isLongClick, with the thumbnail passed along.
 */
package com.elmevia.collagemaker.gridphotomaker.medialibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import com.elmevia.collagemaker.gridphotomaker.R;

import app.media.config.MediaConfig;
import app.media.model.MediaItem;

/** 网格中的一个媒体格子：缩略图，点击与长按交给 MediaItemActionListener */
public class MediaItemLayout extends FrameLayout implements View.OnClickListener, View.OnLongClickListener {

    public interface MediaItemActionListener {
        void dispatchClick(ImageView imageView, MediaItem mediaItem, RecyclerView.ViewHolder viewHolder, boolean isLongClick);
    }

    public ImageView thumbnail;
    public TextView videoTag;
    public MediaItem mediaItem;
    public RecyclerView.ViewHolder viewHolder;
    public MediaItemActionListener listener;

    public MediaItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        thumbnail = findViewById(R.id.media_thumbnail);
        videoTag = findViewById(R.id.media_video_tag);
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    /**
     * Must run before a click is useful; until then listener is null and clicks are dropped.
     */
    public void bind(MediaItem item, RecyclerView.ViewHolder holder, MediaItemActionListener listener) {
        this.mediaItem = item;
        this.viewHolder = holder;
        this.listener = listener;
        // Set on every bind, because a recycled cell still carries the previous item's visibility.
        videoTag.setVisibility(item.isVideo() ? VISIBLE : GONE);
        // Keyed by the album's thumbnail cache, so a rebind in the same album reuses the bitmap.
        Glide.with(getContext()).asDrawable().load(item.uri)
                .apply(new RequestOptions().signature(new ObjectKey(MediaConfig.INSTANCE.thumbnailCache))).into(thumbnail);
    }

    @Override
    public void onClick(View view) {
        // A cell that has not been bound yet has no listener, so the tap does nothing.
        if (listener != null) {
            listener.dispatchClick(thumbnail, mediaItem, viewHolder, false);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (listener != null) {
            listener.dispatchClick(thumbnail, mediaItem, viewHolder, true);
        }
        // Returning true consumes the long press, so a plain click does not also fire after it.
        return true;
    }
}

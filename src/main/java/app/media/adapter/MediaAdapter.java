/*
 * Builds the cells of the media grid and routes taps out of them. onCreateViewHolder makes a
 * capture cell for view type 1, whose click goes to captureListener, and a MediaItemLayout cell
 * for view type 2. dispatchClick turns a tap on a media cell into onMediaClick or onMediaLongClick
 * on mediaListener. It passes the holder's current adapter position and no album, so the listener
 * must supply the album itself.
 */
package app.media.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmevia.collagemaker.gridphotomaker.R;
import com.elmevia.collagemaker.gridphotomaker.medialibrary.widget.MediaItemLayout;

import app.media.config.MediaConfig;
import app.media.model.MediaAlbum;
import app.media.model.MediaItem;

/** 图片列表适配器 */
public class MediaAdapter extends BaseMediaAdapter<RecyclerView.ViewHolder> implements MediaItemLayout.MediaItemActionListener {

    /**
     * Receives taps on the capture cell; while this is null, such taps do nothing.
     */
    public interface OnCaptureClickListener {
        void onCaptureClick();
    }

    /**
     * Receives taps on media cells; album arrives as null from this adapter, and adapterPosition
     * can be RecyclerView.NO_POSITION if the holder is no longer bound.
     */
    public interface OnMediaClickListener {
        void onMediaClick(MediaAlbum album, MediaItem image, int adapterPosition);

        void onMediaLongClick(MediaAlbum album, MediaItem item, int adapterPosition);
    }

    public OnCaptureClickListener captureListener;
    public OnMediaClickListener mediaListener;

    public final Drawable placeholderDrawable;
    public RecyclerView recyclerView;
    public MediaConfig settings = MediaConfig.INSTANCE;

    public MediaAdapter(Context context, RecyclerView recyclerView) {
        super(null);
        placeholderDrawable = context.getResources().getDrawable(R.mipmap.ic_launcher_foreground);
        this.recyclerView = recyclerView;
    }

    /** viewType 1 为拍照入口，2 为媒体项 */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            CaptureViewHolder holder = new CaptureViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_capture_view, parent, false));
            // Bound once when the holder is created, but captureListener is read at click time, so
            // a listener set later still takes effect.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (captureListener != null) {
                        captureListener.onCaptureClick();
                    }
                }
            });
            return holder;
        } else if (viewType == 2) {
            return new MediaViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_view, parent, false));
        } else {
            return null;
        }
    }

    public class CaptureViewHolder extends RecyclerView.ViewHolder{
        public ImageView captureImageView;

        public CaptureViewHolder(View view) {
            super(view);
            captureImageView = view.findViewById(R.id.capture_view);
        }
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder{
        public MediaItemLayout mediaItemLayout;

        public MediaViewHolder(View view) {
            super(view);
            // The inflated root itself must be a MediaItemLayout; otherwise this cast throws
            // ClassCastException.
            this.mediaItemLayout = (MediaItemLayout) view;
        }
    }

    public void dispatchClick(ImageView imageView, MediaItem mediaItem, RecyclerView.ViewHolder viewHolder, boolean isLongClick) {
        // Read at click time rather than bind time, so the position reflects moves made since the
        // cell was bound.
        int adapterPosition = viewHolder.getAdapterPosition();
        if (isLongClick) {
            if (this.mediaListener != null) {
                this.mediaListener.onMediaLongClick(null, mediaItem, adapterPosition);
            }
        } else if (this.mediaListener != null) {
            this.mediaListener.onMediaClick(null, mediaItem, adapterPosition);
        }
    }

    public int position;
}

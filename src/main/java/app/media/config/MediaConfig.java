/*
 * Process-wide settings shared through INSTANCE; the adapter and fragment read it when they are
 * built, so changes reach views created afterwards.
 */
package app.media.config;

import app.media.cache.ThumbnailCache;
import app.media.filter.MediaFilter;
import app.media.filter.MediaSortOrder;
import app.media.model.MediaSelection;

import java.util.Set;

/** 图片配置 */
public final class MediaConfig {
    public static final MediaConfig INSTANCE = new MediaConfig();

    public boolean captureEnabled = true;
    public boolean imageEnabled = true;
    public MediaFilter filter;
    public int columnCount = 3;
    /**
     * Zero by default, which makes the grid use columnCount instead.
     */
    public int columnWidth;
    public boolean gifEnabled = true;
    public boolean videoEnabled = true;
    public MediaSortOrder sortOrder;
    public int itemSpacing;
    public float thumbnailScale = 0.5f;
    public ThumbnailCache thumbnailCache = new ThumbnailCache();
    public Set<MediaSelection> selectedItems;

    /**
     * True only when images are on and video is off; with both on, isImageOnly and isVideoOnly
     * both return false.
     */
    public boolean isImageOnly() {
        return this.imageEnabled && !this.videoEnabled;
    }

    public boolean isVideoOnly() {
        return this.videoEnabled && !this.imageEnabled;
    }
}

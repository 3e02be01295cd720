package app.media.cache;

/**
 * One album's thumbnail cache: the grid keys its thumbnail loads by this object, so the decoded
 * thumbnails are reused while an album is shown and a new album starts afresh.
 */
public class ThumbnailCache {
}

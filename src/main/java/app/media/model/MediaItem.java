/*
 * Turns one media cursor row into an item with its content URI. The constructor picks the video or
 * images table from the MIME type and appends the id. Only the id and MIME type are parcelled, and
 * the same constructor rebuilds the URI when the item is unparcelled.
 */
package app.media.model;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

/** 一张图片或一段视频（id 为 -1 的是拍照入口） */
public class MediaItem implements Parcelable {
    public static final long ITEM_ID_CAPTURE = -1;

    public final long id;
    public final String mimeType;
    public final Uri uri;

    public MediaItem(long id, String mimeType) {
        this.id = id;
        this.mimeType = mimeType;
        // A null or non-video MIME type, as on the capture row, uses the images table, so the
        // capture item gets an images URI that ends in -1.
        Uri contentUri = isVideo() ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        this.uri = ContentUris.withAppendedId(contentUri, id);
    }

    /** Reads the current row of a media cursor made by MediaLoaderHelper. */
    public static MediaItem fromCursor(Cursor cursor) {
        return new MediaItem(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE)));
    }

    public boolean isCapture() {
        return id == ITEM_ID_CAPTURE;
    }

    public boolean isVideo() {
        // The test is on the prefix, so any video/ subtype counts, and a null type means not a
        // video.
        return mimeType != null && mimeType.startsWith("video/");
    }

    public boolean isGif() {
        return "image/gif".equals(mimeType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        // The URI is not written, because createFromParcel's constructor derives it again. The
        // reads there must follow this order: long, then string.
        dest.writeString(mimeType);
    }

    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel source) {
            return new MediaItem(source.readLong(), source.readString());
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };
}

/*
 * Carries one album row from MediaLoader's cursor to the screens. fromCursor reads the row by
 * column name, and isAllAlbum picks out the all album by its id. The Parcelable methods let an
 * album travel in the Bundle that MediaLoaderHelper hands to its loader, and writeToParcel and
 * createFromParcel must keep the same order: id, name, count.
 */
package app.media.model;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

/** 相册（一个 bucket，或 id 为 -1 的“全部”） */
public class MediaAlbum implements Parcelable {
    public static final String ALBUM_ID_ALL = "-1";
    public static final String ALBUM_NAME_ALL = "All";

    public String id;
    public String displayName;
    public long mediaCount;

    public MediaAlbum(String id, String displayName, long mediaCount) {
        this.id = id;
        this.displayName = displayName;
        this.mediaCount = mediaCount;
    }

    /** Reads the current row of an album cursor made by MediaLoader. */
    public static MediaAlbum fromCursor(Cursor cursor) {
        return new MediaAlbum(cursor.getString(cursor.getColumnIndexOrThrow("bucket_id")),
                cursor.getString(cursor.getColumnIndexOrThrow("bucket_display_name")),
                cursor.getLong(cursor.getColumnIndexOrThrow("count")));
    }

    public boolean isAllAlbum() {
        // The check compares strings, so any row whose bucket_id is "-1" counts as the all album.
        // Calling equals on the constant also copes with a null id.
        return ALBUM_ID_ALL.equals(id);
    }

    /** The bucket's name; MediaLoader names the all album ALBUM_NAME_ALL. */
    public String getDisplayName(Context context) {
        return displayName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order must match the reads in createFromParcel.
        dest.writeString(id);
        dest.writeString(displayName);
        dest.writeLong(mediaCount);
    }

    public static final Creator<MediaAlbum> CREATOR = new Creator<MediaAlbum>() {
        @Override
        public MediaAlbum createFromParcel(Parcel source) {
            return new MediaAlbum(source.readString(), source.readString(), source.readLong());
        }

        @Override
        public MediaAlbum[] newArray(int size) {
            return new MediaAlbum[size];
        }
    };
}

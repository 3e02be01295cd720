package androidx.versionedparcelable;

import android.util.ArrayMap;

import java.lang.reflect.Method;

/**
 * Stands in for AndroidX's VersionedParcel base: it holds the three caches (read methods, write
 * methods, parcelizer classes) and declares the field-block methods that VersionedParcelParcel
 * implements on a Parcel.
 */
public abstract class VersionedParcel {
    public final ArrayMap<String, Method> mReadCache;
    public final ArrayMap<String, Method> mWriteCache;
    public final ArrayMap<String, Class> mParcelizerCache;

    public VersionedParcel(ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache,
             ArrayMap<String, Class> parcelizerCache) {
        this.mReadCache = readCache;
        this.mWriteCache = writeCache;
        this.mParcelizerCache = parcelizerCache;
    }

    /** Closes the open field block. */
    public abstract void closeField();

    /** A sub-parcel reading on from the current position. */
    public abstract VersionedParcel createSubParcel();

    /** Reads forward to the block with this id; false when it isn't there. */
    public abstract boolean readField(int id);

    /** Opens a block with this id for writing. */
    public abstract void setOutputField(int id);
}

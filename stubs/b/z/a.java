package b.z;

import android.util.ArrayMap;

import java.lang.reflect.Method;

/**
 * Stands in for the support library's versioned parcel base (b.z.a): it holds the three caches
 * (read methods, write methods, parcelizer classes) and declares the field-block methods that
 * b.z.b_2 implements on a Parcel.
 */
public abstract class a {
    public final ArrayMap<String, Method> a_5;
    public final ArrayMap<String, Method> b;
    public final ArrayMap<String, Class> c;

    public a(ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache,
             ArrayMap<String, Class> parcelizerCache) {
        this.a_5 = readCache;
        this.b = writeCache;
        this.c = parcelizerCache;
    }

    /** Closes the open field block. */
    public abstract void a();

    /** A sub-parcel reading on from the current position. */
    public abstract a b();

    /** Reads forward to the block with this id; false when it isn't there. */
    public abstract boolean h(int id);

    /** Opens a block with this id for writing. */
    public abstract void l(int id);
}

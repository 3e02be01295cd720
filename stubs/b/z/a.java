package b.z;

import java.lang.reflect.Method;

/**
 * Stands in for the support library's versioned parcel base (b.z.a): it holds the three caches
 * (read methods, write methods, parcelizer classes) and declares the field-block methods that
 * b.z.b_2 implements on a Parcel.
 */
public abstract class a {
    public final b.f.a<String, Method> a_5;
    public final b.f.a<String, Method> b;
    public final b.f.a<String, Class> c;

    public a(b.f.a<String, Method> readCache, b.f.a<String, Method> writeCache,
             b.f.a<String, Class> parcelizerCache) {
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

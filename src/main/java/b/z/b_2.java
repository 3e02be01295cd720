package b.z;

import android.os.Parcel;
import android.util.ArrayMap;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

public class b_2 extends a {
  public final SparseIntArray d_5 = new SparseIntArray();
  public final Parcel e;
  public final int g;
  public int i = -1;
  public int j = 0;
  public int k = -1;
  public final int f;
  public final String h;

  public b_2(Parcel in) {
    this(in, in.dataPosition(), in.dataSize(), "", new ArrayMap<String, Method>(), new ArrayMap<String, Method>(),
        new ArrayMap<String, Class>());
  }

  public b_2(Parcel parcel, int start, int end, String prefix, ArrayMap<String, Method> methodCache,
             ArrayMap<String, Method> setterCache, ArrayMap<String, Class> classCache) {
    super(methodCache, setterCache, classCache);
    this.e = parcel;
    f = start;
    g = end;
    j = start;
    this.h = prefix;
  }

  @Override public void a() {
    if (i >= 0) {
      // Backfills the open field's length, header included: a header at 100 with the parcel now at
      // 140 stores 40, then the position returns to 140.
      final int offset = d_5.get(i);
      final int size = e.dataPosition();
      e.setDataPosition(offset);
      e.writeInt(size - offset);
      e.setDataPosition(size);
    }
  }

  @Override public a b() {
    return new b_2(e, e.dataPosition(),
                   j == f ? g : j, h + "  ", a_5,
                   b, c);
  }

  @Override public boolean h(int key) {
    // Walk the block headers (size, key) until the requested key is reached
    while (j < g) {
      if (k == key) {
        return true;
      }
      if (k > key) {
        return false;
      }
      e.setDataPosition(j);
      int size = e.readInt();
      k = e.readInt();
      // Sizes count from the header start, so adding one lands on the next header.
      j += size;
    }
    return k == key;
  }

  /**
   * Closes any open field first, then writes a zero length placeholder and the key; a() fills in
   * the length later.
   */
  @Override public void l(int key) {
    a();
    i = key;
    d_5.put(key, e.dataPosition());
    // Prepare to write blob size
    e.writeInt(0);
    // Write label
    e.writeInt(key);
  }
}

/*
 * Stores versioned fields on a Parcel as blocks: an int length, an int key, then the field's data.
 * setOutputField records where a block starts and writes a zero length, and closeField, run by the
 * next setOutputField, goes back and writes the real length. readField hops from header to header
 * through mNextRead, up to mEnd, and relies on keys in ascending order.
 */
package androidx.versionedparcelable;

import android.os.Parcel;
import android.util.ArrayMap;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

public class VersionedParcelParcel extends VersionedParcel {
  public final SparseIntArray mPositionLookup = new SparseIntArray();
  public final Parcel mParcel;
  public final int mEnd;
  public int mCurrentField = -1;
  public int mNextRead = 0;
  public int mFieldId = -1;
  public final int mOffset;
  public final String mPrefix;

  public VersionedParcelParcel(Parcel in) {
    this(in, in.dataPosition(), in.dataSize(), "", new ArrayMap<String, Method>(), new ArrayMap<String, Method>(),
        new ArrayMap<String, Class>());
  }

  public VersionedParcelParcel(Parcel parcel, int start, int end, String prefix, ArrayMap<String, Method> methodCache,
             ArrayMap<String, Method> setterCache, ArrayMap<String, Class> classCache) {
    super(methodCache, setterCache, classCache);
    this.mParcel = parcel;
    mOffset = start;
    mEnd = end;
    mNextRead = start;
    this.mPrefix = prefix;
  }

  @Override public void closeField() {
    if (mCurrentField >= 0) {
      final int offset = mPositionLookup.get(mCurrentField);
      final int size = mParcel.dataPosition();
      mParcel.setDataPosition(offset);
      // The length counts its own header: a block at 100 whose data ends at 120 gets 20, so a
      // reader adding it to 100 lands on the next header.
      mParcel.writeInt(size - offset);
      mParcel.setDataPosition(size);
    }
  }

  @Override public VersionedParcel createSubParcel() {
    // Before any read, mNextRead still equals mOffset and the sub-parcel runs to mEnd; otherwise
    // it ends where the current block ends.
    return new VersionedParcelParcel(mParcel, mParcel.dataPosition(),
                   mNextRead == mOffset ? mEnd : mNextRead, mPrefix + "  ", mReadCache,
                   mWriteCache, mParcelizerCache);
  }

  @Override public boolean readField(int key) {
    // Walk the block headers (size, key) until the requested key is reached
    while (mNextRead < mEnd) {
      if (mFieldId == key) {
        return true;
      }
      // A larger id means the key was passed; the header stays read, so the next call checks it
      // again.
      if (mFieldId > key) {
        return false;
      }
      mParcel.setDataPosition(mNextRead);
      int size = mParcel.readInt();
      mFieldId = mParcel.readInt();
      mNextRead += size;
    }
    return mFieldId == key;
  }

  /**
   * Closes any open field first, then writes a zero length placeholder and the key; closeField() fills in
   * the length later.
   */
  @Override public void setOutputField(int key) {
    closeField();
    mCurrentField = key;
    mPositionLookup.put(key, mParcel.dataPosition());
    // Prepare to write blob size
    mParcel.writeInt(0);
    // Write label
    mParcel.writeInt(key);
  }
}

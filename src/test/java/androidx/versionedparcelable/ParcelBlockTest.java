/*
 * Writes three fields with VersionedParcelParcel. Each field is opened with setOutputField and
 * closed with closeField around a raw Parcel write. The test then rewinds and reads the fields
 * back in the same order. readField must return true and leave the parcel at that field's data for
 * ids 1, 2 and 10. It must return false for id 11, which was never written.
 */
package androidx.versionedparcelable;

import static org.junit.Assert.*;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelBlockTest {

    @Test
    public void blocksReadBackByIdInOrderWritten() {
        Parcel parcel = Parcel.obtain();
        VersionedParcelParcel out = new VersionedParcelParcel(parcel);
        out.setOutputField(1);
        parcel.writeString("one");
        out.closeField();
        out.setOutputField(2);
        parcel.writeInt(42);
        out.closeField();
        out.setOutputField(10);
        parcel.writeString("ten");
        out.closeField();

        parcel.setDataPosition(0);
        VersionedParcelParcel in = new VersionedParcelParcel(parcel);
        assertTrue(in.readField(1));
        assertEquals("one", parcel.readString());
        assertTrue(in.readField(2));
        assertEquals(42, parcel.readInt());
        assertTrue(in.readField(10));
        assertEquals("ten", parcel.readString());
        assertFalse(in.readField(11));
        parcel.recycle();
    }
}

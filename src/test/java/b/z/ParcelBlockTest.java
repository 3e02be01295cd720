package b.z;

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
        b_2 out = new b_2(parcel);
        out.l(1);
        parcel.writeString("one");
        out.a();
        out.l(2);
        parcel.writeInt(42);
        out.a();
        out.l(10);
        parcel.writeString("ten");
        out.a();

        parcel.setDataPosition(0);
        b_2 in = new b_2(parcel);
        assertTrue(in.h(1));
        assertEquals("one", parcel.readString());
        assertTrue(in.h(2));
        assertEquals(42, parcel.readInt());
        assertTrue(in.h(10));
        assertEquals("ten", parcel.readString());
        assertFalse(in.h(11));
        parcel.recycle();
    }
}

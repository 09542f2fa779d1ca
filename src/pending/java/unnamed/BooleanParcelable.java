/*
 * Wraps a single boolean as a Parcelable, and equality and hashing depend only on that value.
 * Writing places the value inside an object header built with MathUtils2. Reading goes through the
 * shared IndexedCreator built with index 15.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class BooleanParcelable extends ParcelableBase
{
    public static final Parcelable.Creator<BooleanParcelable> CREATOR;
    public final boolean value;
    
    static {
        CREATOR = new IndexedCreator(15);
    }
    
    public BooleanParcelable(final boolean b) {
        this.value = b;
    }
    
    @Override
    public final boolean equals(final Object o) {
        return o instanceof BooleanParcelable && this.value == ((BooleanParcelable)o).value;
    }
    
    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[] { this.value });
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        // The returned header position has to be passed to finishObjectHeader after the field is
        // written.
        final int beginObjectHeader = MathUtils2.beginObjectHeader(parcel, 20293);
        // Field 1 is declared with size 4 to match the single int written next, which is 1 for
        // true and 0 for false.
        MathUtils2.writeHeader(parcel, 1, 4);
        int n2;
        if (this.value) {
            n2 = 1;
        }
        else {
            n2 = 0;
        }
        parcel.writeInt(n2);
        MathUtils2.finishObjectHeader(parcel, beginObjectHeader);
    }
}

/*
 * Parcelable holder of three strings and a start and end time, all mutable public fields, with a
 * shared CREATOR built from ParcelableCreators variant 14.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import org.jetbrains.annotations.NotNull;

public final class ParcelableData implements Parcelable {
    @NotNull
    public static final Parcelable.Creator<ParcelableData> CREATOR = new ParcelableCreators(14);

    public String primaryText;
    public String secondaryText;
    public String tertiaryText;
    public long startTime;
    public long endTime;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel layout: three strings, then two longs. Any reader must
        // take them back in exactly this order.
        dest.writeString(this.primaryText);
        dest.writeString(this.secondaryText);
        dest.writeString(this.tertiaryText);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
    }
}

/*
 * Parcelable holder for one non-null PendingIntent, which writeToParcel writes as field 1 of a
 * section opened and closed through ro5 helpers.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class PendingIntentParcelable
extends ParcelableBase {
    public static final Parcelable.Creator<PendingIntentParcelable> CREATOR = new bl9(1);
    public final PendingIntent pendingIntent;

    public PendingIntentParcelable(PendingIntent pendingIntent) {
        sx0.q(pendingIntent);
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        // The section is opened with the fixed value 20293, and the position returned is passed to
        // h0 to close it after field 1.
        int start = ro5.g0(parcel, 20293);
        ro5.a0(parcel, 1, this.pendingIntent, n);
        ro5.h0(parcel, start);
    }
}

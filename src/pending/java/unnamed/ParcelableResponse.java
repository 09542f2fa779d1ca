/*
 * Writes a response into a Parcel as one headed object with four numbered fields: the extras
 * bundle, the typed item array, the int code and the config parcelable.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableResponse extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableResponse> CREATOR = new SharedCreator(5);
    public int code;
    public ResponseConfig config;
    public Bundle extras;
    public ParcelableItem[] items;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = MathUtils2.beginObjectHeader(parcel, 20293);

        MathUtils2.writeBundle(parcel, 1, this.extras);
        MathUtils2.writeTypedArray(parcel, 2, this.items, flags);
        MathUtils2.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.code);
        MathUtils2.writeParcelable(parcel, 4, this.config, flags);

        // Closing the header must come last so that it covers all four fields written after
        // beginObjectHeader.
        MathUtils2.finishObjectHeader(parcel, header);
    }
}

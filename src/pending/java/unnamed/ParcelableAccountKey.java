/*
 * An immutable Parcelable that bundles account key info, a name and an int. It is written in a
 * field-numbered layout and rebuilt through CREATOR. Equality compares all three fields, while the
 * hash uses only key and name. This still keeps equal objects' hashes equal.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ParcelableAccountKey extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableAccountKey> CREATOR = new ParcelCreators(7);
    public final AccountKeyInfo key;
    public final String name;
    public final int value;

    public ParcelableAccountKey(AccountKeyInfo keyInfo, String str, int i) {
        sx0.q(keyInfo);
        this.key = keyInfo;
        this.name = str;
        this.value = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ParcelableAccountKey)) {
            return false;
        }
        ParcelableAccountKey parcelableAccountKey = (ParcelableAccountKey) obj;
        return AnimationSpecs2.objectsEqual(this.key, parcelableAccountKey.key) && AnimationSpecs2.objectsEqual(this.name, parcelableAccountKey.name) && this.value == parcelableAccountKey.value;
    }

    @Override
    public final int hashCode() {
        // value is left out of the hash, so keys differing only in value collide but stay
        // consistent with equals.
        return Arrays.hashCode(new Object[]{this.key, this.name});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The start position returned here must be passed to finishObjectHeader after the last
        // field, so every field write has to stay between these two calls.
        int headerStart = MathUtils2.beginObjectHeader(parcel, 20293);
        MathUtils2.writeParcelable(parcel, 1, this.key, i);
        MathUtils2.writeString(parcel, 2, this.name);
        // Field 3's header declares a 4-byte size, matching the single writeInt that follows.
        // Changing value's type means changing this size too.
        MathUtils2.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.value);
        MathUtils2.finishObjectHeader(parcel, headerStart);
    }
}

/*
 * Holds an app id string as a parcelable value. The constructor rejects null, equals and hashCode
 * depend only on appId, and writeToParcel writes appId as field 2 inside a header and footer
 * block.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class FidoAppIdExtension extends ParcelableBase {
    /**
     * The index 23 selects which creator implementation IndexedCreator uses to read this type
     * back.
     */
    public static final Parcelable.Creator<FidoAppIdExtension> CREATOR = new IndexedCreator(23);
    public final String appId;

    public FidoAppIdExtension(String str) {
        ResultUtil.checkNotNull(str);
        this.appId = str;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof FidoAppIdExtension)) {
            return false;
        }
        return this.appId.equals(((FidoAppIdExtension) obj).appId);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // The hash is computed from appId alone, which matches equals.
        return Arrays.hashCode(new Object[]{this.appId});
    }

    @Override // java.lang.Object
    public final String toString() {
        return MessageUtils.append(new StringBuilder("FidoAppIdExtension{appid='"), this.appId, "'}");
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned by writeHeader is handed to writeFooter, so both calls frame the
        // same block.
        int headerPosition = MathUtils2.writeHeader(parcel, 20293);
        MathUtils2.writeString(parcel, 2, this.appId);
        MathUtils2.writeFooter(parcel, headerPosition);
    }
}

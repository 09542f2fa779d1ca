package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable wrapper that carries one Bundle through a Parcel.
 */
public final class BundleParcelable implements Parcelable {
    public static final Parcelable.Creator<BundleParcelable> CREATOR = new IndexedCreator(3);
    public final Bundle bundle;
    public BundleParcelable(Parcel parcel, ClassLoader classLoader) {
        bundle = parcel.readBundle();
        // The class loader is set only when one is given and the parcel held a non-null bundle.
        boolean valid = (classLoader != null && bundle != null);
        if (valid) {
            bundle.setClassLoader(classLoader);
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBundle(bundle);
    }
}

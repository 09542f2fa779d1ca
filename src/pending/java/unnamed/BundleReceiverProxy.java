/*
 * Sends a Bundle across a binder: sendBundle writes it into a parcel from obtainData and transacts
 * with code 1.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class BundleReceiverProxy extends BinderProxyBase implements BundleReceiver {
    public BundleReceiverProxy(IBinder binder) {
        // The interface descriptor and the value 3 are passed to the base class unchanged.
        super(binder, "com.google.android.gms.measurement.api.internal.IBundleReceiver", 3);
    }

    @Override // unnamed.BundleReceiver
    public final void sendBundle(Bundle bundle) {
        Parcel parcel = obtainData();
        ParcelHelper.writeBundle(parcel, bundle);
        transact(parcel, 1);
    }
}

/*
 * Gathers a characteristic or descriptor, two booleans, two ints and a byte array, then builds one
 * log message from all six through BleManagerHandler.m or I.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Parcelable;

public final class k implements BleManagerHandler.Loggable {
    // Selects which message is logged.
    public final int a;
    public final boolean b;
    public final Parcelable g;
    public final int c;
    public final boolean d;
    public final int e;
    public final byte[] f;

    public k(final boolean enabled, final Parcelable parcelable,
              final int index, final boolean flag, final int size,
              final byte[] payload, final int type) {
        this.a = type;
        this.b = enabled;
        this.g = parcelable;
        this.c = index;
        this.d = flag;
        this.e = size;
        this.f = payload;
    }

    @Override
    public final String log() {
        // Selector 0 casts g to BluetoothGattDescriptor and every other value casts it to
        // BluetoothGattCharacteristic, so the stored Parcelable must match the selector. The
        // remaining values go in the order b, g, c, d, e, f in both branches.
        switch (a) {
            case 0:
                return BleManagerHandler.m(b,
                        (BluetoothGattDescriptor) g,
                        c, d, e, f);
            default:
                return BleManagerHandler.I(b,
                        (BluetoothGattCharacteristic) g,
                        c, d, e, f);
        }
    }
}

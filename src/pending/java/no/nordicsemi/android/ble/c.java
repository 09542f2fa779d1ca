/*
 * Stores a characteristic or descriptor with two ints and builds a log message from them on
 * demand. The selector decides both the target method and the cast applied to the stored
 * Parcelable.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Parcelable;

public final class c implements BleManagerHandler.Loggable {
    // Selects which message is logged.
    public final int a;
    public final Parcelable d;
    public final int b;
    public final int c;

    public c(final Parcelable parcelable, final int index, final int count, final int type) {
        this.a = type;
        this.d = parcelable;
        this.b = index;
        this.c = count;
    }

    @Override
    public final String log() {
        // Selector 0 requires d to be a BluetoothGattDescriptor and every other value requires a
        // BluetoothGattCharacteristic. A mismatch throws ClassCastException here, not in the
        // constructor.
        switch (a) {
            case 0:
                return BleManagerHandler.s1((BluetoothGattDescriptor) d, b, c);
            default:
                return BleManagerHandler.v((BluetoothGattCharacteristic) d, b, c);
        }
    }
}

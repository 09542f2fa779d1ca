/*
 * Pairs a descriptor with a byte array and builds log text from them, passing both values in
 * stored order. Selector 0 uses BleManagerHandler.h1 and any other selector uses
 * BleManagerHandler$4.u.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGattDescriptor;

public final class s implements BleManagerHandler.Loggable {
    // Selects which message is logged.
    public final int a;
    public final BluetoothGattDescriptor b;
    public final byte[] c;

    public s(final BluetoothGattDescriptor descriptor, final byte[] bytes, final int type) {
        this.a = type;
        this.b = descriptor;
        this.c = bytes;
    }

    @Override
    public final String log() {
        switch (a) {
            case 0:
                return BleManagerHandler.h1(b, c);
            default:
                return BleManagerHandler$4.u(b, c);
        }
    }
}

/*
 * Holds a BluetoothGattDescriptor and a selector, and builds its log text by calling one of seven
 * static methods with that descriptor each time log() runs.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGattDescriptor;

public final class d implements BleManagerHandler.Loggable {
    // Selects which message is logged.
    public final int a;
    public final BluetoothGattDescriptor b;

    public d(final BluetoothGattDescriptor descriptor, final int type) {
        this.a = type;
        this.b = descriptor;
    }

    @Override
    public final String log() {
        // Selectors 0 to 5 use BleManagerHandler; every other value, including negatives, uses
        // BleManagerHandler$4.q. In every case the descriptor is the only argument.
        switch (a) {
            case 0:
                return BleManagerHandler.m0(b);
            case 1:
                return BleManagerHandler.p1(b);
            case 2:
                return BleManagerHandler.F1(b);
            case 3:
                return BleManagerHandler.l0(b);
            case 4:
                return BleManagerHandler.O(b);
            case 5:
                return BleManagerHandler.X0(b);
            default:
                return BleManagerHandler$4.q(b);
        }
    }
}

/*
 * Holds a BluetoothGattCharacteristic and a selector, and builds its log text by passing that
 * characteristic alone to one of eleven static methods each time log() runs.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGattCharacteristic;

public final class i implements BleManagerHandler.Loggable {
    // Selects which message is logged.
    public final int a;
    public final BluetoothGattCharacteristic b;

    public i(final BluetoothGattCharacteristic characteristic, final int type) {
        this.a = type;
        this.b = characteristic;
    }

    @Override
    public final String log() {
        // Selectors 0 to 9 map to BleManagerHandler methods and any other value uses
        // BleManagerHandler$4.B. A new selector therefore needs its own case before the default,
        // or it will log the default message.
        switch (a) {
            case 0:
                return BleManagerHandler.k1(b);
            case 1:
                return BleManagerHandler.W(b);
            case 2:
                return BleManagerHandler.J0(b);
            case 3:
                return BleManagerHandler.I1(b);
            case 4:
                return BleManagerHandler.N(b);
            case 5:
                return BleManagerHandler.w(b);
            case 6:
                return BleManagerHandler.d1(b);
            case 7:
                return BleManagerHandler.W0(b);
            case 8:
                return BleManagerHandler.H0(b);
            case 9:
                return BleManagerHandler.G1(b);
            default:
                return BleManagerHandler$4.B(b);
        }
    }
}

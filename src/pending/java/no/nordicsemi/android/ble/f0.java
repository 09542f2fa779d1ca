/*
 * Pairs a characteristic with a byte array and builds a log message from both through one of three
 * BleManagerHandler$4 methods chosen by the selector.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGattCharacteristic;

public final class f0 implements BleManagerHandler.Loggable {
    // Selects which message is logged.
    public final int a;
    public final BluetoothGattCharacteristic b;
    public final byte[] c;

    public f0(final BluetoothGattCharacteristic characteristic, final byte[] bytes, final int type) {
        this.a = type;
        this.b = characteristic;
        this.c = bytes;
    }

    @Override
    public final String log() {
        // 0 selects Z, 1 selects w, and every other value selects d. The array is passed as
        // stored; nothing here copies it.
        switch (a) {
            case 0:
                return BleManagerHandler$4.Z(b, c);
            case 1:
                return BleManagerHandler$4.w(b, c);
            default:
                return BleManagerHandler$4.d(b, c);
        }
    }
}

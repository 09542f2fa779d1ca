/*
 * Stores one object and a boolean, and acts either as a log entry about a characteristic or as a
 * BleManagerCallbacks action on a BluetoothGatt, depending on what was stored.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

public final class e implements BleManagerHandler.Loggable, BleManagerHandler.CallbackRunnable {
    // Selects which message is logged.
    public final int a;
    public final Object b;
    public final boolean c;

    /**
     * This overload fixes the selector at 0, so log() goes to r1.
     */
    public e(final BluetoothGattCharacteristic characteristic, final boolean enabled) {
        this.a = 0;
        this.c = enabled;
        this.b = characteristic;
    }

    public e(final Object characteristic, final boolean enabled, final int type) {
        this.a = type;
        this.b = characteristic;
        this.c = enabled;
    }

    @Override
    public String log() {
        // Both branches cast b to BluetoothGattCharacteristic, so an instance used for logging
        // must hold a characteristic whatever its selector.
        switch (a) {
            case 0:
                return BleManagerHandler.r1((BluetoothGattCharacteristic) b, c);
            default:
                return BleManagerHandler.L((BluetoothGattCharacteristic) b, c);
        }
    }

    @Override
    public void run(final BleManagerCallbacks callback) {
        // The selector is ignored here and b is cast to BluetoothGatt, so an instance holding a
        // characteristic would throw ClassCastException on this path.
        BleManagerHandler$4.n((BluetoothGatt) b, c, callback);
    }
}

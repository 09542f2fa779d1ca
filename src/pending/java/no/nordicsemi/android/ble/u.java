/*
 * Holds one of three argument sets for BleManagerHandler and serves as both its Loggable and its
 * CallbackRunnable. Whichever constructor is used sets a to 0, 1 or 2 and decides what b and d
 * hold. log() and run() then cast those fields back to the expected types.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

public final class u implements BleManagerHandler.Loggable, BleManagerHandler.CallbackRunnable {
    // Selects which handler method log() forwards to.
    public final int a;
    /**
     * d holds a byte array for ids 0 and 2 and a BluetoothDevice for id 1. b holds a String for
     * ids 0 and 1 and a characteristic for id 2.
     */
    public final Object d;
    public final Object b;
    public final int c;

    public u(final BluetoothGattCharacteristic characteristic, final byte[] value, final int options) {
        this.a = 2;
        this.b = characteristic;
        this.d = value;
        this.c = options;
    }

    public u(final BluetoothDevice device, final String callbackLabel,
             final int options) {
        this.a = 1;
        this.d = device;
        this.b = callbackLabel;
        this.c = options;
    }

    public u(final String callbackLabel, final int options, final byte[] initiator) {
        this.a = 0;
        this.b = callbackLabel;
        this.c = options;
        this.d = initiator;
    }

    @Override
    public void run(final BleManagerCallbacks callbacks) {
        // run() ignores a and always casts d to BluetoothDevice and b to String, so it fits only
        // objects built with the device constructor (id 1).
        BleManagerHandler.r((BluetoothDevice) d, (String) b, c, callbacks);
    }

    @Override
    public String log() {
        switch (a) {
            case 0: {
                return BleManagerHandler.y0((String) b, c, (byte[]) d);
            }
            // Both id 1 and id 2 reach this branch, but its casts fit only the characteristic
            // constructor (id 2).
            default: {
                return BleManagerHandler.v1((BluetoothGattCharacteristic) b, (byte[]) d, c);
            }
        }
    }
}

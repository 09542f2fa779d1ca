/*
 * Packages a BleManagerHandler$4 instance, a BluetoothGatt and a ConnectRequest as a Runnable that
 * later calls one of two static BleManagerHandler$4 methods with all three.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGatt;

public final class c0 implements Runnable {
    // Selects which handler method is called.
    public final int a;
    public final BleManagerHandler$4 b;
    public final BluetoothGatt c;
    public final ConnectRequest d;

    public c0(final BleManagerHandler$4 manager, final BluetoothGatt gatt,
              final ConnectRequest request, final int type) {
        this.a = type;
        this.b = manager;
        this.c = gatt;
        this.d = request;
    }
    @Override
    public final void run() {
        // Only selector 0 reaches P; every other value runs r, and the arguments go in the stored
        // order.
        switch (a) {
            case 0:
                BleManagerHandler$4.P(b, c, d);
                break;
            default:
                BleManagerHandler$4.r(b, c, d);
                break;
        }
    }
}

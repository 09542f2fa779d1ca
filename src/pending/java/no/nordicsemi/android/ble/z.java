/*
 * A CallbackRunnable that captures a BluetoothGatt and an int c. When run with a
 * BleManagerCallbacks instance, it forwards all three to one of nine static BleManagerHandler$4
 * methods, chosen by the id a. Nothing is called at construction, so the work happens only when
 * run() is invoked, and again on every later call.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGatt;

public final class z implements BleManagerHandler.CallbackRunnable {
    // Selects which callback run() forwards to.
    public final int a;
    public final BluetoothGatt b;
    /**
     * c is handed unchanged to every target, and this class gives it no meaning of its own.
     */
    public final int c;

    public z(final BluetoothGatt gatt,
             final int status, final int id) {
        this.a = id;
        this.b = gatt;
        this.c = status;
    }

    @Override
    public final void run(final BleManagerCallbacks callbacks) {
        // Each branch passes the same three values in the same order, so only the target method
        // differs between ids.
        switch (a) {
            case 0: {
                BleManagerHandler$4.x(b, c, callbacks);
                break;
            }
            case 1: {
                BleManagerHandler$4.X(b, c, callbacks);
                break;
            }
            case 2: {
                BleManagerHandler$4.H(b, c, callbacks);
                break;
            }
            case 3: {
                BleManagerHandler$4.D(b, c, callbacks);
                break;
            }
            case 4: {
                BleManagerHandler$4.d0(b, c, callbacks);
                break;
            }
            case 5: {
                BleManagerHandler$4.n0(b, c, callbacks);
                break;
            }
            case 6: {
                BleManagerHandler$4.A(b, c, callbacks);
                break;
            }
            case 7: {
                BleManagerHandler$4.C(b, c, callbacks);
                break;
            }
            // Id 8 and any id outside 0 to 7 go to g().
            default: {
                BleManagerHandler$4.g(b, c, callbacks);
                break;
            }
        }
    }
}

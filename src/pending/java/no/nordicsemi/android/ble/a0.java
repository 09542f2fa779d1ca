/*
 * Binds one BluetoothGatt and a selector into an object that can serve as a log entry, a
 * BleManagerCallbacks action or a ConnectionObserver action, passing the stored gatt to static
 * BleManagerHandler$4 methods.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGatt;

import no.nordicsemi.android.ble.observer.ConnectionObserver;

public final class a0 implements BleManagerHandler.Loggable, BleManagerHandler.CallbackRunnable, BleManagerHandler.ConnectionObserverRunnable {
    // Selects which handler method is called.
    public final int a;
    public final BluetoothGatt b;

    public a0(final BluetoothGatt gatt, final int type) {
        this.a = type;
        this.b = gatt;
    }

    @Override
    public String log() {
        // The message ignores the selector: every instance logs through BleManagerHandler$4.k with
        // its gatt.
        return BleManagerHandler$4.k(b);
    }

    @Override
    public void run(final BleManagerCallbacks callback) {
        // Only 1 and 3 have their own branches; every other selector, including 2, goes to a0.
        switch (a) {
            case 1:
                BleManagerHandler$4.l0(b, callback);
                break;
            case 3:
                BleManagerHandler$4.V(b, callback);
                break;
            default:
                BleManagerHandler$4.a0(b, callback);
                break;
        }
    }

    @Override
    public void run(final ConnectionObserver observer) {
        // The observer path has its own mapping: 2 goes to J and every other value, including 1
        // and 3, goes to m. One selector can therefore reach different methods depending on which
        // run() is used.
        switch (a) {
            case 2:
                BleManagerHandler$4.J(b, observer);
                break;
            default:
                BleManagerHandler$4.m(b, observer);
                break;
        }
    }
}

/*
 * Captures a BluetoothDevice, an int code and a selector, then replays them on a
 * BleManagerCallbacks or ConnectionObserver by calling a static BleManagerHandler method chosen
 * from the selector. The device and code pass unchanged to whichever method runs.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.observer.ConnectionObserver;

public final class b implements BleManagerHandler.CallbackRunnable, BleManagerHandler.ConnectionObserverRunnable {
    // Selects which handler method is called.
    public final int a;
    public final BluetoothDevice b;
    /**
     * Passed as the middle argument to every handler method and read nowhere else.
     */
    public final int c;

    public b(final BluetoothDevice device, final int code, final int type) {
        this.a = type;
        this.b = device;
        this.c = code;
    }

    @Override
    public void run(final BleManagerCallbacks callback) {
        // Selector 0 calls t; anything else, including 2 to 4, calls k0.
        switch (a) {
            case 0:
                BleManagerHandler.t(b, c, callback);
                break;
            default:
                BleManagerHandler.k0(b, c, callback);
                break;
        }
    }

    @Override
    public void run(final ConnectionObserver observer) {
        // Selectors 2, 3 and 4 each have a branch; 0, 1 and any other value fall to v0.
        switch (a) {
            case 2:
                BleManagerHandler.Q(b, c, observer);
                break;
            case 3:
                BleManagerHandler.G0(b, c, observer);
                break;
            case 4:
                BleManagerHandler.b1(b, c, observer);
                break;
            default:
                BleManagerHandler.v0(b, c, observer);
                break;
        }
    }
}

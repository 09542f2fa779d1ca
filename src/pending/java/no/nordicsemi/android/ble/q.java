/*
 * A Runnable that binds a BleManagerHandler, a Request and a BluetoothDevice, and on run() passes
 * all three to X, m1 or V0 according to the selector.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;

public final class q implements Runnable {
    // Selects which handler method is called.
    public final int a;
    public final BleManagerHandler b;
    public final Request c;
    public final BluetoothDevice d;

    public q(final BleManagerHandler handler, final Request request,
              final BluetoothDevice device, final int type) {
        this.a = type;
        this.b = handler;
        this.c = request;
        this.d = device;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0:
                BleManagerHandler.X(b, c, d);
                break;
            case 1:
                BleManagerHandler.m1(b, c, d);
                break;
            default:
                // Every selector other than 0 and 1 casts the request to
                // ConnectionPriorityRequest, so instances built with such a selector must carry
                // that request subtype.
                BleManagerHandler.V0(b, (ConnectionPriorityRequest) c, d);
                break;
        }
    }
}

/*
 * Adapts a BleManagerHandler to the DataReceivedCallback interface. Each received device and Data
 * pair is passed, together with the handler, to L1 when the selector is 0 or to l1 otherwise.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.data.Data;

public final class t implements  DataReceivedCallback {
    // Selects which handler method is called.
    public final int a;
    public final BleManagerHandler b;

    public t(final BleManagerHandler handler, int type) {
        this.a = type;
        this.b = handler;
    }

    @Override
    public final void onDataReceived(final BluetoothDevice device, final Data data) {
        // Nothing is buffered or checked here; device and data go straight through on each call.
        switch (a) {
            case 0:
                BleManagerHandler.L1(b, device, data);
                break;
            default:
                BleManagerHandler.l1(b, device, data);
                break;
        }
    }
}

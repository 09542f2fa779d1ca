/*
 * A DataReceivedCallback with no state of its own, which forwards each device and Data pair
 * unchanged to the static ValueChangedCallbackExtKt$asFlow$1 handler.
 */
package no.nordicsemi.android.ble.ktx;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.data.Data;

public final class d implements DataReceivedCallback {
    @Override
    public final void onDataReceived(BluetoothDevice device, Data data) {
        ValueChangedCallbackExtKt$asFlow$1.d(device, data);
    }
}

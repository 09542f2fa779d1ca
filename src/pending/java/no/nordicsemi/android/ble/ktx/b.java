/*
 * One object serves as both the AfterCallback and the ClosedCallback of a progress flow.
 * onRequestFinished() uses the id a to pick a static handler and passes it the stored
 * ProducerScope and the device. onClosed() ignores the id and always calls the
 * mergeWithProgressFlow$6 handler with the scope.
 */
package no.nordicsemi.android.ble.ktx;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.callback.AfterCallback;
import no.nordicsemi.android.ble.callback.ClosedCallback;

import unnamed.ProducerScope;

public final class b implements AfterCallback, ClosedCallback {
    // Selects which flow lambda onRequestFinished() forwards to.
    public final int a;
    public final ProducerScope b;

    public b(final ProducerScope producerScope, final int id) {
        this.a = id;
        this.b = producerScope;
    }

    @Override
    public void onClosed() {
        ProgressIndicatonKt$mergeWithProgressFlow$6.d(b);
    }

    @Override
    public void onRequestFinished(BluetoothDevice device) {
        // There is no case for 2, so id 2 takes the default branch to splitWithProgressFlow$4, as
        // does any id above 3 or below 0.
        switch (a) {
            case 0: {
                ProgressIndicatonKt$mergeWithProgressFlow$2.d(b, device);
                break;
            }
            case 1: {
                ProgressIndicatonKt$mergeWithProgressFlow$4.e(b, device);
                break;
            }
            case 3: {
                ProgressIndicatonKt$splitWithProgressFlow$2.e(b, device);
                break;
            }
            default: {
                ProgressIndicatonKt$splitWithProgressFlow$4.b(b, device);
                break;
            }
        }
    }
}

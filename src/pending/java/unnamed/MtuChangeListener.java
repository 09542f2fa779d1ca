/*
 * MtuCallback that forwards each MTU change, with its device and new MTU value, to the provider's
 * static onMtuRenegotiated method.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

import com.daltanor.bluetooth.data.datasource.common.RazerBleProviderImpl;

import no.nordicsemi.android.ble.callback.MtuCallback;

public final class MtuChangeListener implements MtuCallback {
    @Override
    public final void onMtuChanged(final BluetoothDevice bluetoothDevice, final int newMtu) {
        RazerBleProviderImpl.onMtuRenegotiated(bluetoothDevice, newMtu);
    }
}

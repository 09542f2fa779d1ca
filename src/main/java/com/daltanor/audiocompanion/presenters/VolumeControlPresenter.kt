/*
 * Listens for Razer BLE data on behalf of a VolumeControlsView; adatper holds the adapter it may
 * be registered with, and onDestroy uses it to detach this listener.
 */
package com.daltanor.audiocompanion.presenters

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic

import com.daltanor.audiocompanion.ui.remote.VolumeControlsView
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter
import com.daltanor.commonbluetooth.base.ble.RazerBleDataListener

import kotlinx.coroutines.launch

class VolumeControlPresenter(view: VolumeControlsView) : AudioBasePresenter<VolumeControlsView>(view), RazerBleDataListener {
    var adatper : RazerBleAdapter? = null

    override fun onCharacteristicNotify(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?,
        bs: ByteArray?
    ) {
        scope.launch {

        }
    }

    override fun onCharacteristicRead(gatt: BluetoothGatt?, bs: ByteArray?) {
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // Detach before the base teardown so the adapter stops calling into a destroyed presenter;
        // a null adatper skips this.
        adatper?.let {
            it?.removeRazerDataListener(this)
        }
        super.onDestroy()
    }
}

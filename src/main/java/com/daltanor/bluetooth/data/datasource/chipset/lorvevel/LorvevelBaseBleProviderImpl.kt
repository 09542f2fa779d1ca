/*
 * Base provider for Lorvevel devices. It binds a write and a notify characteristic of the given
 * service, sends writes without response, and forwards each notification of at least three bytes
 * to _notifications, paired with its device. Subclasses inherit the callback registered in init
 * and may override readAllSettings, which here only logs.
 */
package com.daltanor.bluetooth.data.datasource.chipset.lorvevel

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import com.daltanor.bluetooth.data.datasource.common.Data
import com.daltanor.bluetooth.data.datasource.common.DataReceivedCallback
import com.daltanor.bluetooth.data.datasource.common.RazerBaseBleProviderImpl
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.utils.toHexString
import timber.log.Timber
import java.util.UUID

open class LorvevelBaseBleProviderImpl(
    context: Context,
    coroutineScopes: CoroutineScopes,
    private val serviceUUID: UUID,
    private val writeCharacteristicUUID: UUID = UUID.fromString("52401524-f97c-7f90-0e7f-6c6f4e36db1c"),
    private val notifyCharacteristicUUID: UUID = UUID.fromString("52401525-f97c-7f90-0e7f-6c6f4e36db1c")
) : RazerBaseBleProviderImpl(context, coroutineScopes, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE, 512, serviceUUID, writeCharacteristicUUID, notifyCharacteristicUUID) {

    /**
     * Called with a connected GATT. If the service is absent, neither characteristic is assigned
     * here, and serviceSupported is true only when both characteristics are non-null.
     */
    override fun isRequiredServiceSupported(gatt: BluetoothGatt): Boolean {
        gatt.getService(serviceUUID)?.let {
            _writeCharacteristic = it.getCharacteristic(writeCharacteristicUUID)
            _notifyCharacteristic = it.getCharacteristic(notifyCharacteristicUUID)
        }

        serviceSupported = notifyCharacteristic != null && writeCharacteristic != null
        return serviceSupported
    }

    override suspend fun setupNotificationCharacteristic() {
        super.setupNotificationCharacteristic()
    }

    init {
        Timber.d("registerDataReceivedCallback")
        // Because this runs in the base init, the callback is in place before any subclass
        // initializer runs, so subclasses such as the TWS provider get notifications without extra
        // setup.
        setDataReceivedCallback(DataCallback())
    }

    inner class DataCallback : DataReceivedCallback {
        override fun onDataReceived(device: BluetoothDevice, data: Data) {
            val dataBytes = data.value
            // Three bytes is the minimum accepted length; shorter payloads, including empty ones,
            // are logged and not emitted.
            if (dataBytes.size < 3) {
                Timber.d("[DataReceivedCallback] Notification -> invalid data received -> device:${device.address} bytes: ${dataBytes.toHexString()}")
                return
            }

            Timber.d("[DataReceivedCallback] Notification -> valid data received -> device: ${device.address} | bytes: ${dataBytes.toHexString()}")
            _notifications.tryEmit(Pair(device, data))
        }

    }

    override suspend fun readAllSettings() {
        Timber.d("readAllSettings")
    }
}

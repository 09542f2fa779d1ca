/*
 * Connects to a GATT service with one write and one notify characteristic, writes without
 * response, and republishes notifications of at least three bytes as device–data pairs.
 * isRequiredServiceSupported binds both characteristics and records whether both exist, while the
 * init block registers DataCallback so that notifications reach _notifications from construction
 * on; readAllSettings only logs.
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

/**
 * Standalone provider using the same default characteristics and fixed values 1 and 512 as the
 * Lorvevel base, without extending it.
 */
open class BlackSharkBleProviderImpl(
    context: Context,
    coroutineScopes: CoroutineScopes,
    private val serviceUUID: UUID,
    private val writeCharacteristicUUID: UUID = UUID.fromString("52401524-f97c-7f90-0e7f-6c6f4e36db1c"),
    private val notifyCharacteristicUUID: UUID = UUID.fromString("52401525-f97c-7f90-0e7f-6c6f4e36db1c")
) : RazerBaseBleProviderImpl(context, coroutineScopes, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE, 512, serviceUUID, writeCharacteristicUUID, notifyCharacteristicUUID) {

    /**
     * Both characteristics are looked up only when the service exists. serviceSupported is true
     * just when both lookups return non-null, so a service missing either characteristic is
     * reported as unsupported.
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
        Timber.d("Setup OTA Notification - Success")
    }

    init {
        Timber.d("registerDataReceivedCallback")
        setDataReceivedCallback(DataCallback())
    }

    /**
     * This is an inner class so it can reach the provider's _notifications. Payloads shorter than
     * 3 bytes are logged and dropped; for example, a 2-byte notification never reaches
     * subscribers.
     */
    inner class DataCallback : DataReceivedCallback {
        override fun onDataReceived(device: BluetoothDevice, data: Data) {
            val dataBytes = data.value
            if (dataBytes.size < 3) {
                Timber.d("[DataReceivedCallback] Notification -> invalid data received -> device:${device.address} bytes: ${dataBytes.toHexString()}")
                return
            }

            Timber.d("[DataReceivedCallback] Notification -> valid data received -> device: ${device.address} | bytes: ${dataBytes.toHexString()}")
            // tryEmit is used because onDataReceived is not a suspend function, so it cannot wait
            // for room in the flow.
            _notifications.tryEmit(Pair(device, data))
        }

    }

    override suspend fun readAllSettings() {
        Timber.d("readAllSettings")
    }
}

/*
 * Extends the base BLE provider with a separate OTA service. isRequiredServiceSupported resolves
 * the command write/notify characteristics and the OTA write/notify characteristics from the GATT.
 * The device counts as supported only when all four are found. setupNotificationCharacteristic
 * enables the base notifications first and then the OTA ones. Incoming packets pass through
 * DataCallback, which logs them and emits each device/data pair to _notifications.
 */
package com.daltanor.bluetooth.data.datasource.chipset.action

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context

import com.daltanor.bluetooth.data.datasource.common.Data
import com.daltanor.bluetooth.data.datasource.common.DataReceivedCallback
import com.daltanor.bluetooth.data.datasource.common.RazerBaseBleProviderImpl
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.utils.toHexString

import java.util.UUID

import no.nordicsemi.android.ble.ktx.suspend

import timber.log.Timber

open class ActionBaseBleProviderImpl(
    context: Context,
    coroutineScopes: CoroutineScopes,
    private val serviceUUID: UUID,
    private val writeCharacteristicUUID: UUID = UUID.fromString("52401524-f97c-7F90-0e7f-6c6f4e36db1c"),
    private val notifyCharacteristicUUID: UUID = UUID.fromString("52401525-f97c-7F90-0e7f-6c6f4e36db1c"),
    private val otaServiceUUID: UUID = UUID.fromString("e49a25f8-f69a-11e8-8eb2-f2801f1b9fd1"),
    private val otaWriteCharacteristicUUID: UUID = UUID.fromString("e49a25e0-f69a-11e8-8eb2-f2801f1b9fd1"),
    private val otaNotifyCharacteristicUUID1: UUID = UUID.fromString("e49a28e1-f69a-11e8-8eb2-f2801f1b9fd1")
) : RazerBaseBleProviderImpl(
    context,
    coroutineScopes,
    BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE, 512,
    serviceUUID,
    writeCharacteristicUUID,
    notifyCharacteristicUUID
) {
    var otaWriteCharacteristic: BluetoothGattCharacteristic? = null
    var otaNotifyCharacteristic1: BluetoothGattCharacteristic? = null
    var otaNotifyCharacteristic2: BluetoothGattCharacteristic? = null

    init {
        Timber.d("registerDataReceivedCallback")
        setDataReceivedCallback(DataCallback())
    }

    override fun isRequiredServiceSupported(gatt: BluetoothGatt): Boolean {
        // A missing service leaves the earlier characteristic values in place, because nothing is
        // reset to null here.
        gatt.getService(serviceUUID)?.let {
            _writeCharacteristic = it.getCharacteristic(writeCharacteristicUUID)
            _notifyCharacteristic = it.getCharacteristic(notifyCharacteristicUUID)
        }
        gatt.getService(otaServiceUUID)?.let {
            Timber.d("Setup Dfu write / notify characteristics")
            otaWriteCharacteristic = it.getCharacteristic(otaWriteCharacteristicUUID)
            otaNotifyCharacteristic1 = it.getCharacteristic(otaNotifyCharacteristicUUID1)
            Timber.d("Setup Dfu write / notify characteristics - Success")
        }
        // Requires all four characteristics, so a device without the OTA service is reported
        // unsupported even when the command service exists.
        serviceSupported = if (notifyCharacteristic != null && writeCharacteristic != null
            && otaWriteCharacteristic != null && otaNotifyCharacteristic1 != null
        )
            true
        else
            false
        return serviceSupported
    }

    /**
     * Nothing is read for this device; the override only logs.
     */
    override suspend fun readAllSettings() {
        Timber.d("readAllSettings")
    }

    override suspend fun setupNotificationCharacteristic() {
        super.setupNotificationCharacteristic()
        Timber.d("Setup OTA Notification")
        // The handler is attached before notifications are enabled, so packets arriving right
        // after enabling already have a receiver.
        setNotificationCallback(otaNotifyCharacteristic1).with(_nordicDataReceivedCallback)
        val request = enableNotifications(otaNotifyCharacteristic1)
        // Suspends until the enable request completes.
        request.suspend()
        Timber.d("Setup OTA Notification - Success")
    }

    inner class DataCallback : DataReceivedCallback {
        override fun onDataReceived(device: BluetoothDevice, data: Data) {
            data.value.let { bytes ->
                if (bytes.size < 3) {
                    Timber.d("[DataReceivedCallback] Notification -> invalid data received -> device:${device.address} bytes: ${bytes.toHexString()}")
                    return
                } else {
                    Timber.d("[DataReceivedCallback] Notification -> valid data received -> device: ${device.address} | bytes: ${bytes.toHexString()}")
                }
            }
            (data.value).let { byte ->
                val triggerData = Pair(device, data)
                // tryEmit does not suspend, and its Boolean result is not checked here.
                _notifications.tryEmit(triggerData)
            }
        }
    }
}

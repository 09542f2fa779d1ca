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

import unnamed.Logger3

/**
 * The write and notify UUIDs differ only in their first group; the OTA service's characteristics
 * share its base suffix.
 */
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
    1, 512,
    serviceUUID,
    writeCharacteristicUUID,
    notifyCharacteristicUUID
) {
    var otaWriteCharacteristic: BluetoothGattCharacteristic? = null
    var otaNotifyCharacteristic1: BluetoothGattCharacteristic? = null
    /**
     * Never assigned here; only the first OTA notify characteristic is discovered and subscribed.
     */
    var otaNotifyCharacteristic2: BluetoothGattCharacteristic? = null

    /**
     * Registered at construction so notifications arriving right after connection already reach
     * the data callback.
     */
    init {
        Logger3.d("registerDataReceivedCallback")
        setDataReceivedCallback(DataCallback())
    }

    override fun isRequiredServiceSupported(gatt: BluetoothGatt): Boolean {
        // A missing service leaves the previous characteristic values in place rather than
        // clearing them.
        gatt.getService(serviceUUID)?.let {
            set_writeCharacteristic(it.getCharacteristic(writeCharacteristicUUID))
            set_notifyCharacteristic(it.getCharacteristic(notifyCharacteristicUUID))
        }
        gatt.getService(otaServiceUUID)?.let {
            Logger3.d("Setup Dfu write / notify characteristics")
            otaWriteCharacteristic = it.getCharacteristic(otaWriteCharacteristicUUID)
            otaNotifyCharacteristic1 = it.getCharacteristic(otaNotifyCharacteristicUUID1)
            Logger3.d("Setup Dfu write / notify characteristics - Success")
        }
        // The device counts as supported only when both the main service and the OTA service
        // expose all four characteristics; a missing OTA service rejects the device.
        serviceSupported = if (notifyCharacteristic != null && writeCharacteristic != null
            && otaWriteCharacteristic != null && otaNotifyCharacteristic1 != null
        )
            true
        else
            false
        return serviceSupported
    }

    override suspend fun readAllSettings() {
        Logger3.d("readAllSettings")
    }

    override suspend fun setupNotificationCharacteristic() {
        // The base class subscribes the main notify characteristic first; the OTA characteristic
        // then shares the same Nordic data callback.
        super.setupNotificationCharacteristic()
        Logger3.d("Setup OTA Notification")
        setNotificationCallback(otaNotifyCharacteristic1).with(get_nordicDataReceivedCallback())
        val request = enableNotifications(otaNotifyCharacteristic1)
        // Suspends until the enable-notifications request completes, so success is logged only
        // after the descriptor write finishes.
        request.suspend()
        Logger3.d("Setup OTA Notification - Success")
    }

    inner class DataCallback : DataReceivedCallback {
        override fun onDataReceived(device: BluetoothDevice, data: Data) {
            data.getValue()?.let { bytes ->
                if (bytes.size < 3) {
                    Logger3.d("[DataReceivedCallback] Notification -> invalid data received -> device:${device.address} bytes: ${bytes.toHexString()}")
                    return
                } else {
                    Logger3.d("[DataReceivedCallback] Notification -> valid data received -> device: ${device.address} | bytes: ${bytes.toHexString()}")
                }
            }
            (data.getValue()).let { byte ->
                val triggerData = NotificationData(device, byte)
                // tryEmit does not suspend; if the flow's buffer is full, the notification is
                // dropped.
                get_notifications().tryEmit(triggerData)
            }
        }
    }
}

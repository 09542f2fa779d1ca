/*
 * Interface that delivers bytes notified by a Bluetooth device, together with that device.
 */
package com.daltanor.bluetooth.data.datasource.common

import android.bluetooth.BluetoothDevice

interface DataReceivedCallback {
    fun onDataReceived(device: BluetoothDevice, data: Data)
}

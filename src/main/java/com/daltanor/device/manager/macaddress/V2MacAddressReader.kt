/*
 * Reads a device's classic Bluetooth address over BLE and returns the cached result.
 */
package com.daltanor.device.manager.macaddress

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface V2MacAddressReader {
    suspend fun readClassicBTAddress(bleProvider: BleProvider)
    fun getClassicBTAddress(): String
}

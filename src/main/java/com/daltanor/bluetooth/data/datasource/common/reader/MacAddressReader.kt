/*
 * Contract for fetching a device's classic Bluetooth address and exposing the last one read.
 */
package com.daltanor.bluetooth.data.datasource.common.reader

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface MacAddressReader {
    val classicBTAddress: String
    suspend fun readClassicBTAddress(bleProvider: BleProvider)
}

/*
 * Contract for holding the last earbud connection state and filling it from bytes, a BLE read, or
 * a direct value.
 */
package com.daltanor.device.manager.connection

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface EarbudConnectionReader {
    val earbudConnection: EarbudConnectionEnum
    fun parseEarbudConnection(bytes: ByteArray)
    suspend fun readEarbudConnection(bleProvider: BleProvider)
    fun updateEarbudConnection(value: EarbudConnectionEnum)
}

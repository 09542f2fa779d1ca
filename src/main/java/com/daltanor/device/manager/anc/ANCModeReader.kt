/*
 * Holds the last known ANC mode and level, which can be filled from a response, read over BLE, or
 * set directly.
 */
package com.daltanor.device.manager.anc

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface ANCModeReader {
    val ancLevel: Int
    val ancMode: ANCModeEnum
    fun parseANCMode(bytes: ByteArray)

    suspend fun readANCMode(
        bleProvider: BleProvider
    )

    fun updateANCMode(value: ANCModeEnum)
    fun updateAncLevel(value: Int)
}

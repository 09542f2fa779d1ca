package com.daltanor.device.manager.anc

import com.daltanor.bluetooth.data.datasource.common.BleProvider

/**
 * Keeps the last known ANC mode and level and sends reads and writes over BLE.
 */
interface ANCModeReadWriteHandler {
    val ancMode: ANCModeEnum
    val currentAncLevel: Int
    fun parseANCMode(bytes: ByteArray)

    suspend fun readANCMode(
        bleProvider: BleProvider
    )

    /**
     * Sends the new mode and level, then records them locally once the device answered; returns
     * false, recording nothing, when the write failed.
     */
    suspend fun setANCMode(
        bleProvider: BleProvider,
        ancID: Int,
        ancLevel: Int
    ): Boolean

    fun updateANCMode(ancMode: ANCModeEnum)
    fun updateAncLevel(ancLevel: Int)
}

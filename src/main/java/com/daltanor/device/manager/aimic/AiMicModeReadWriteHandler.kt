/*
 * Contract that combines a cached AI mic level with BLE reads, response parsing and writes that
 * take the numeric level id.
 */
package com.daltanor.device.manager.aimic

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface AiMicModeReadWriteHandler {
    val aiMicMode: AiMicEnum

    fun updateAiMicMode(ancMode: AiMicEnum)
    suspend fun readAiMicMode(bleProvider: BleProvider)
    fun parseAiMicMode(aiMicBytes: ByteArray)
    suspend fun setAiMic(bleProvider: BleProvider, aiMicId: Int)
}

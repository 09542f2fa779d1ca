/*
 * Contract for holding the current AI mic level and filling it from a BLE query or from raw
 * response bytes.
 */
package com.daltanor.device.manager.aimic

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface AiMicModeReader {
    val aiMicMode: AiMicEnum
    fun updateAiMicMode(ancMode: AiMicEnum)
    suspend fun readAiMicMode(bleProvider: BleProvider)
    fun parseAiMicMode(aiMicBytes: ByteArray)
}

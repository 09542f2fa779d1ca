/*
 * Contract for sending a requested AI mic level id to the device.
 */
package com.daltanor.device.manager.aimic

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface AiMicModeWriter {
    suspend fun setAiMic(bleProvider: BleProvider, aiMicId: Int)
}

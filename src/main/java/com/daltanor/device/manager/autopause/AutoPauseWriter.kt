package com.daltanor.device.manager.autopause

import com.daltanor.bluetooth.data.datasource.common.BleProvider

/**
 * Receives the numeric mode id, not the AutoPauseMode value.
 */
interface AutoPauseWriter {
    suspend fun setAutoPause(bleProvider: BleProvider, value: Int)
}

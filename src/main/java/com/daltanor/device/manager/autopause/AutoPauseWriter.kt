package com.daltanor.device.manager.autopause

import com.daltanor.bluetooth.data.datasource.common.BleProvider

/**
 * Receives the numeric mode id, not the AutoPauseMode value, and returns true when the device
 * answered the write, false when it failed.
 */
interface AutoPauseWriter {
    suspend fun setAutoPause(bleProvider: BleProvider, value: Int): Boolean
}

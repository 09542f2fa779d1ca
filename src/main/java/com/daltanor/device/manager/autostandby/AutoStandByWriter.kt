package com.daltanor.device.manager.autostandby

import com.daltanor.bluetooth.data.datasource.common.BleProvider

/**
 * Sends a standby id to the device; returns true when the device answered the write, false when it
 * failed.
 */
interface AutoStandByWriter {
    suspend fun setAutoStandBy(bleProvider: BleProvider, autoStandbyId: Int): Boolean
}

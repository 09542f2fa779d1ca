package com.daltanor.device.manager.autostandby

import com.daltanor.bluetooth.data.datasource.common.BleProvider

/**
 * Sends a standby id to the device; this call returns no result.
 */
interface AutoStandByWriter {
    suspend fun setAutoStandBy(bleProvider: BleProvider, autoStandbyId: Int)
}

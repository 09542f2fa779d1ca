package com.daltanor.device.manager.anc

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface ANCModeWriter {
    /**
     * Returns true when the device answered the write, false when it failed.
     */
    suspend fun setANCMode(
        bleProvider: BleProvider,
        ancID: Int,
        ancLevel: Int = 0
    ): Boolean
}

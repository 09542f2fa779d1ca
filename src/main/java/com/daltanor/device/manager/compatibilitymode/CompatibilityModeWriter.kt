package com.daltanor.device.manager.compatibilitymode

import com.daltanor.bluetooth.data.datasource.common.BleProvider

/**
 * Sends a mode id to the device over the given BLE provider; returns true when the device answered
 * the write, false when it failed.
 */
interface CompatibilityModeWriter {

    suspend fun setCompatibilityMode(
        bleProvider: BleProvider,
        compatibilityModeId: Int,
    ): Boolean

}

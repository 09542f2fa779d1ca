package com.daltanor.device.manager.compatibilitymode

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.reader.CompatibilityMode

/**
 * Moves compatibility mode values between the device and a locally held copy.
 */
interface CompatibilityModeReadWriteHandler {
    suspend fun readCompatibilityMode(bleProvider: BleProvider)

    /**
     * Writes the mode to the device and, once the device answered, records it as the current local
     * mode; returns false, recording nothing, when the write failed.
     */
    suspend fun setCompatibilityMode(
        bleProvider: BleProvider,
        compatibilityModeId: Int,
    ): Boolean

    fun updateCompatibilityMode(compatibilityMode: CompatibilityMode)

    fun parseCompatibilityMode(compatibilityModeBytes: ByteArray)

    /**
     * Returns the locally held mode, not a fresh device read.
     */
    fun getCompatibilityMode(): CompatibilityMode
}

package com.daltanor.device.manager.hsmode

import com.daltanor.bluetooth.data.datasource.common.BleProvider

/**
 * Sends a raw integer HS mode value to the device; true when the device answered.
 */
interface HsModeWriter {
    suspend fun setHsMode(bleProvider: BleProvider, value: Int): Boolean
}

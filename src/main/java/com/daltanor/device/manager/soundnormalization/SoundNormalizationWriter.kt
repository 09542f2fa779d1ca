/*
 * Declares the single operation that sends a chosen sound normalization value to the device.
 */
package com.daltanor.device.manager.soundnormalization

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface SoundNormalizationWriter {
    suspend fun setSoundNormalization(bleProvider: BleProvider, id: Int)
}

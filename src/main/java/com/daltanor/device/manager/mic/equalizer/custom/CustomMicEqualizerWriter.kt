/*
 * Declares writing raw equalizer bytes to a device through a BleProvider.
 */
package com.daltanor.device.manager.mic.equalizer.custom

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface CustomMicEqualizerWriter {
    suspend fun setCustomMicEqualizer(bleProvider: BleProvider, bytes: ByteArray)
}

/*
 * Contract the provider delegates to: band limits, names and current values, reading and parsing
 * device bytes, and single, batch and reset writes through a BleProvider.
 */
package com.daltanor.device.manager.mic.equalizer.custom

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.domain.model.BandValue

interface CustomMicEqualizerReadWriteHandler {
    val customMicEqualizerBandMax: Int
    val customMicEqualizerBandStep: Int
    val customMicEqualizerBandNames: List<String>
    /**
     * The provider reads this list after each write or reset to build its state.
     */
    val customMicEqualizerBandValues: List<BandValue>

    suspend fun readCustomMicEqualizer(bleProvider: BleProvider)
    fun parseCustomMicEqualizer(bytes: ByteArray)
    suspend fun setCustomMicEqualizer(bleProvider: BleProvider, index: Int, value: Int)
    suspend fun setCustomMicEqualizerBatch(bleProvider: BleProvider, values: List<Int>)
    suspend fun resetCustomMicEqualizer(bleProvider: BleProvider)
}

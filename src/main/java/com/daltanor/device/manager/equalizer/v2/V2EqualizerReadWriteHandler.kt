/*
 * Contract that joins equalizer reads and writes: it exposes the last preset and custom band
 * levels, takes the BleProvider with each device call rather than holding one, and sets custom
 * bands either one at a time by index or all at once.
 */
package com.daltanor.device.manager.equalizer.v2

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.domain.model.Equalizer

interface V2EqualizerReadWriteHandler {
    val equalizerValue: Equalizer
    val equalizerCustomBandValues: List<Int>

    fun updateEqualizer(value: Equalizer)

    fun parseEqualizer(bytes: ByteArray)

    fun parseCustomEqualizer(bytes: ByteArray)
    suspend fun setCustomEqualizer(bleProvider: BleProvider, index: Int, value: Int)
    suspend fun setCustomEqualizer(bleProvider: BleProvider, values: List<Int>)

    suspend fun setEqualizer(bleProvider: BleProvider, value: Equalizer)
    suspend fun readEqualizer(bleProvider: BleProvider)

    suspend fun readCustomEqualizer(bleProvider: BleProvider)
}

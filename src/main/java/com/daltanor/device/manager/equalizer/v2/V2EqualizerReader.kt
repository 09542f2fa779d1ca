/*
 * Contract for the reading side alone: it parses device bytes, reads through a BleProvider passed
 * with each call, and accepts preset updates and custom band updates as bytes or integer levels.
 * It also exposes the current values and two command byte arrays.
 */
package com.daltanor.device.manager.equalizer.v2

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.domain.model.Equalizer

interface V2EqualizerReader {
    fun parseEqualizer(bytes: ByteArray)

    fun parseCustomEqualizer(bytes: ByteArray)

    suspend fun readEqualizer(bleProvider: BleProvider)

    suspend fun readCustomEqualizer(bleProvider: BleProvider)

    fun updateEqualizer(value: Equalizer)

    fun updateCustomEqualizer(bytes: ByteArray)

    fun updateCustomEqualizer(values: List<Int>)

    val equalizerValue: Equalizer
    val equalizerCustomBandValues: List<Int>
    val equalizerCommand: ByteArray
    val equalizerCustomCommand: ByteArray
}

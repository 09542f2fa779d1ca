/*
 * Contract for reading, parsing and writing the mic equalizer over a BleProvider. It keeps the
 * preset value in micEqualizerValue and the per-band custom values in
 * micCustomEqualizerBandValues.
 */
package com.daltanor.device.manager.mic.equalizer.v2

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface V2MicEqualizerReadWriteHandler {
    val micEqualizerValue: Int
    suspend fun setMicEqualizer(bleProvider: BleProvider, value: Int)
    fun updateMicEqualizer(value: Int)
    suspend fun readMicEqualizer(bleProvider: BleProvider)
    fun parseMicEqualizer(value: ByteArray)
    suspend fun readMicCustomEqualizer(bleProvider: BleProvider)
    fun parseMicCustomEqualizer(value: ByteArray)
    val micCustomEqualizerBandValues: List<Int>
    /**
     * One overload writes a full list of values under an id, and the other writes a single value
     * at an index.
     */
    suspend fun setMicCustomEqualizer(bleProvider: BleProvider, id: Int, values: List<Int>)
    suspend fun setMicCustomEqualizer(bleProvider: BleProvider, index: Int, value : Int)
}

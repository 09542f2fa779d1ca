/*
 * Declares reading and parsing of the microphone equalizer preset value and its custom band
 * values, each paired with command bytes that identify its messages.
 */
package com.daltanor.device.manager.mic.equalizer.v2

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface V2MicEqualizerReader {
    /**
     * Microphone equalizer
     */
    val micEqualizerCommand: ByteArray
    suspend fun readMicEqualizer(bleProvider: BleProvider)

    val micEqualizerValue: Int
    fun updateMicEqualizer(value: Int)

    /**
     * Microphone custom equalizer
     */
    val micCustomEqualizerCommand: ByteArray
    suspend fun readMicCustomEqualizer(bleProvider: BleProvider)

    val micCustomEqualizerBandValues: List<Int>
    fun updateMicCustomEqualizer(bytes: ByteArray)

    /**
     * The handler passes its command bytes followed by one byte per band.
     */
    fun parseMicCustomEqualizer(bytes: ByteArray)
    fun parseMicEqualizer(value: ByteArray)
}

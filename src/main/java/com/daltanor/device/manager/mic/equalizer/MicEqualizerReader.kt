package com.daltanor.device.manager.mic.equalizer

import com.daltanor.bluetooth.data.datasource.common.BleProvider

/**
 * Holds the current mic equalizer id and fills it from a device read, raw reply bytes or a value
 * set locally.
 */
interface MicEqualizerReader {
    /**
     *  A function to get mic equalizer id.
     *
     * @return Int
     */
    val micEqualizerId: Int
    /**
     *  A function to read mic equalizer.
     *
     */
    suspend fun readMicEqualizer(bleProvider: BleProvider)

    /**
     * A function to parse mic equalizer.
     *
     * @param bytes The data.
     */
    fun parseMicEqualizer(bytes: ByteArray)

    /**
     * A function to update mic equalizer id.
     *
     * @param value The new mic equalizer id.
     * @return Unit
     */
    fun updateMicEqualizer(value: Int)
}

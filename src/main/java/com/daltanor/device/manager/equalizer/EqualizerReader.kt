/*
 * Keeps a current equalizer id, set from raw bytes, from a device read, or directly.
 */
package com.daltanor.device.manager.equalizer

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface EqualizerReader {
    val equalizerId: Int
    fun parseEqualizer(equalizerBytes: ByteArray)
    suspend fun readEqualizer(bleProvider: BleProvider)
    fun updateEqualizer(equalizerId: Int)
}

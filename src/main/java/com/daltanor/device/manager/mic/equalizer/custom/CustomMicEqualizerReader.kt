/*
 * Declares reading raw equalizer bytes over a BleProvider, exposing those bytes and accepting
 * replacement bytes.
 */
package com.daltanor.device.manager.mic.equalizer.custom

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface CustomMicEqualizerReader {
    val customMicEqualizerBytes: ByteArray
    suspend fun readCustomMicEqualizer(bleProvider: BleProvider)
    fun updateCustomMicEqualizer(bytes: ByteArray)
}

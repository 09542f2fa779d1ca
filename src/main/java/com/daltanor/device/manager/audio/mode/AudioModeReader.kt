/*
 * Contract for a cached audio mode that can be filled from raw bytes, from a device read, or set
 * directly.
 */
package com.daltanor.device.manager.audio.mode

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface  AudioModeReader {
    val audioMode: AudioModeEnum
    fun parseAudioMode(bytes: ByteArray)
    suspend fun readAudioMode(bleProvider: BleProvider)
    fun updateAudioMode(value: AudioModeEnum)
}

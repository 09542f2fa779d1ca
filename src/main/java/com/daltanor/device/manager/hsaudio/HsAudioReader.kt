/*
 * Exposes the current headset audio mode, set by parsing bytes, a BLE read or updateHsAudio.
 */
package com.daltanor.device.manager.hsaudio

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface HsAudioReader {
    val hsAudio: HsAudioEnum
    fun parseHsAudio(bytes: ByteArray)
    suspend fun readHsAudio(bleProvider: BleProvider)
    fun updateHsAudio(value: HsAudioEnum)
}

/*
 * Holds a cached audio prompt value, filled from response bytes, a BLE read, or directly.
 */
package com.daltanor.device.manager.audio.prompt

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface P4AudioPromptReader {
    val audioPrompt: AudioPromptEnum
    fun parseAudioPrompt(bytes: ByteArray)

    suspend fun readAudioPrompt(bleProvider: BleProvider)
    fun updateAudioPrompt(value: AudioPromptEnum)
}

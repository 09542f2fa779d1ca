/*
 * Declares the suspending write of an audio prompt setting through a BLE provider.
 */
package com.daltanor.device.manager.audio.prompt

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface P4AudioPromptWriter {
    suspend fun setAudioPrompt(bleProvider: BleProvider, value: AudioPromptEnum)
}

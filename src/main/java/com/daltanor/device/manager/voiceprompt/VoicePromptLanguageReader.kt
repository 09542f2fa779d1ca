/*
 * Contract for reading the device language over a given BleProvider, with voicePromptLanguageMode
 * holding the last result.
 */
package com.daltanor.device.manager.voiceprompt

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.domain.model.VoicePromptLanguageMode

interface VoicePromptLanguageReader {
    suspend fun readVoicePrompt(bleProvider: BleProvider)
    val voicePromptLanguageMode: VoicePromptLanguageMode
}

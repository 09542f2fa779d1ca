/*
 * Contract for reading, parsing and writing the ANC voice prompt mode over BLE, with the last
 * known mode exposed through ancVoicePromptMode; the provider calls the suspend read and set
 * through it.
 */
package com.daltanor.device.manager.ancvoiceprompt

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.reader.AncVoicePromptMode

/**
 * ANC Voice Prompt Read Write Handler
 */
interface AncVoicePromptReadWriteHandler {
    val ancVoicePromptMode: AncVoicePromptMode

    fun updateAncVoicePrompt(ancVoicePromptMode: AncVoicePromptMode)

    fun parseAncVoicePrompt(ancVoicePromptBytes: ByteArray)

    suspend fun readAncVoicePrompt(bleProvider: BleProvider)

    suspend fun setAncVoicePrompt(bleProvider: BleProvider, ancVoicePromptId: Int)
}

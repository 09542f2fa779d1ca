/*
 * Sends reads, parsing and the cached mode to the reader and sends writes to the writer. After a
 * write it pushes the mode derived from the written id into the reader. As a result,
 * ancVoicePromptMode shows the requested value without a fresh read from the device.
 */
package com.daltanor.device.manager.ancvoiceprompt

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.reader.AncVoicePromptMode
import com.daltanor.bluetooth.data.datasource.common.reader.AncVoicePromptReader

/**
 * ANC Voice Prompt Read Write Handler
 * responsible to retrieve the ANC Voice Prompt current state
 * responsible to trigger the ANC Voice Prompt
 */
class AncVoicePromptReadWriteHandlerImpl(
    private val ancVoicePromptReader: AncVoicePromptReader,
    private val ancVoicePromptWriter: AncVoicePromptWriter
) : AncVoicePromptReadWriteHandler {
    /**
     * A getter with no backing field, so every access returns whatever the reader holds at that
     * moment.
     */
    override val ancVoicePromptMode get() = ancVoicePromptReader.ancVoicePromptMode

    override fun updateAncVoicePrompt(ancVoicePromptMode: AncVoicePromptMode) {
        ancVoicePromptReader.updateAncVoicePrompt(ancVoicePromptMode)
    }

    override fun parseAncVoicePrompt(ancVoicePromptBytes: ByteArray) {
        ancVoicePromptReader.parseAncVoicePrompt(ancVoicePromptBytes)
    }

    override suspend fun readAncVoicePrompt(bleProvider: BleProvider) {
        ancVoicePromptReader.readAncVoicePrompt(bleProvider)
    }

    override suspend fun setAncVoicePrompt(bleProvider: BleProvider, ancVoicePromptId: Int) {
        ancVoicePromptWriter.setAncVoicePrompt(bleProvider, ancVoicePromptId)
        // The cached mode comes from the id the writer was asked to send, not from a device
        // response, and it is updated once the writer returns.
        val ancVoicePromptMode = AncVoicePromptMode.fromInt(ancVoicePromptId)
        updateAncVoicePrompt(ancVoicePromptMode)
    }
}

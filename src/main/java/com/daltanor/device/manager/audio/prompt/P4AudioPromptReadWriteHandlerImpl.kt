/*
 * Delegates reads to a P4AudioPromptReader and writes to a P4AudioPromptWriter, both built from
 * the given V4ProtocolUtils by default. After a write it pushes the written value into the reader,
 * so audioPrompt reflects it without a fresh read.
 */
package com.daltanor.device.manager.audio.prompt

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.utils.V4ProtocolUtils

class P4AudioPromptReadWriteHandlerImpl(
    v4ProtocolUtils: V4ProtocolUtils,
    private val reader: P4AudioPromptReader = P4AudioPromptReaderImpl(v4ProtocolUtils),
    private val writer: P4AudioPromptWriter = P4AudioPromptWriterImpl(v4ProtocolUtils),
): P4AudioPromptReadWriteHandler {

    override val audioPrompt: AudioPromptEnum
        get() = reader.audioPrompt

    override fun parseAudioPrompt(bytes: ByteArray) {
        reader.parseAudioPrompt(bytes)
    }

    override suspend fun readAudioPrompt(bleProvider: BleProvider) {
        reader.readAudioPrompt(bleProvider)
    }

    override suspend fun setAudioPrompt(bleProvider: BleProvider, value: AudioPromptEnum) {
        writer.setAudioPrompt(bleProvider, value)

        // Cached only after the writer call returns without throwing.
        updateAudioPrompt(value)
    }

    override fun updateAudioPrompt(value: AudioPromptEnum) {
        reader.updateAudioPrompt(value)
    }
}

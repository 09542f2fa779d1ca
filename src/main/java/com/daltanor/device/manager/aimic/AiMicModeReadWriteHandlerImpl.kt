/*
 * Facade that passes reads, parsing and the cached mode to a reader, and passes writes to a
 * writer; both can be injected and have defaults. aiMicMode always returns the reader's cache.
 * setAiMic keeps that cache current by writing first and then recording the requested level
 * locally.
 */
package com.daltanor.device.manager.aimic

import com.daltanor.bluetooth.data.datasource.common.BleProvider

class AiMicModeReadWriteHandlerImpl(
    private val ancModeReader: AiMicModeReader = AiMicModeReaderImpl(),
    private val ancModeWriter: AiMicModeWriter = BarracudaAiMicModeWriterImpl(),
) : AiMicModeReadWriteHandler {
    override val aiMicMode: AiMicEnum
        get() = ancModeReader.aiMicMode

    override fun updateAiMicMode(ancMode: AiMicEnum) {
        ancModeReader.updateAiMicMode(ancMode)
    }

    override suspend fun readAiMicMode(bleProvider: BleProvider) {
        ancModeReader.readAiMicMode(bleProvider)
    }

    override fun parseAiMicMode(aiMicBytes: ByteArray) {
        ancModeReader.parseAiMicMode(aiMicBytes)
    }

    override suspend fun setAiMic(bleProvider: BleProvider, aiMicId: Int) {
        ancModeWriter.setAiMic(bleProvider, aiMicId)
        // This cache update does not depend on the write's result, so the stored mode is the
        // requested level, not one read back from the device.
        updateAiMicMode(AiMicEnum.fromInt(aiMicId))
    }
}

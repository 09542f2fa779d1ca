package com.daltanor.device.manager.outputsource

import com.daltanor.bluetooth.data.datasource.common.BleProvider

/**
 *  Wraps an output source reader and writer so both can be used through one handler.
 */
internal class OutputSourceReadWriteHandlerImpl(
    private val reader: OutputSourceReader = OutputSourceReaderImpl(),
    private val writer: OutputSourceWriter = OutputSourceWriterImpl()
) : OutputSourceReadWriteHandler {

    /**
     * Both values are read from the reader each time, so they always reflect the latest parse or
     * update.
     */
    override val outputSource: OutputSourceEnum get() = reader.outputSource

    override val outputSourceHeadset: OutputSourceHeadsetEnum get() = reader.outputSourceHeadset

    override fun parseOutputSource(bytes: ByteArray) = reader.parseOutputSource(bytes)

    override fun parseOutputSourceHeadset(bytes: ByteArray) = reader.parseOutputSourceHeadset(bytes)

    override fun updateOutputSource(value: OutputSourceEnum) = reader.updateOutputSource(value)

    override suspend fun readOutSourceHeadset(bleProvider: BleProvider)  = reader.readOutSourceHeadset(bleProvider)

    override suspend fun readOutputSource(bleProvider: BleProvider) = reader.readOutputSource(bleProvider)

    /**
     * Writes first and only then updates the cached value. If the write throws, the cache keeps
     * the old source. fromInt decides how an id outside the enum is handled.
     */
    override suspend fun setOutputSource(bleProvider: BleProvider, id:Int) {
        writer.setOutputSource(bleProvider, id)
        // Keep the reader's value in sync with what was written
        updateOutputSource(OutputSourceEnum.fromInt(id))
    }
}

/*
 * Forwards every input-source call to a reader and a writer, which default to
 * InputSourceReaderImpl and InputSourceWriterImpl. Its only logic of its own is the id-based set:
 * after a successful write it copies the id into the reader's cached value, so later
 * getInputSource calls see the new source without a read.
 */
package com.daltanor.device.manager.inputsource

import com.daltanor.bluetooth.data.datasource.common.BleProvider

class InputSourceReadWriteHandlerImpl(
    private val reader: InputSourceReader = InputSourceReaderImpl(),
    private val writer: InputSourceWriter = InputSourceWriterImpl()
) : InputSourceReadWriteHandler {

    override fun getInputSource(): InputSourceEnum {
        return reader.getInputSource()
    }

    override fun parseInputSource(bytes: ByteArray) {
        reader.parseInputSource(bytes = bytes)
    }

    override suspend fun readInputSource(bleProvider: BleProvider) {
        reader.readInputSource(bleProvider = bleProvider)
    }

    override suspend fun setInputSource(bleProvider: BleProvider) {
        writer.setInputSource(bleProvider = bleProvider)
    }

    override suspend fun setInputSource(bleProvider: BleProvider, id: Int): Boolean {
        // The source is cached only once the device answered the write.
        if (!writer.setInputSource(bleProvider = bleProvider, id = id)) return false
        // fromInt must find the id among the InputSourceEnum entries (0, 2 or 3), or it throws.
        updateInputSource(value = InputSourceEnum.fromInt(id))
        return true
    }

    override fun updateInputSource(value: InputSourceEnum) {
        reader.updateInputSource(value = value)
    }
}

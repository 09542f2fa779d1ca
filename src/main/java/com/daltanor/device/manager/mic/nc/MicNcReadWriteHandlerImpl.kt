/*
 * Puts a reader and a writer behind one handler. Reads, parsing and the current value all go to
 * the reader. A write goes to the writer, and the written value is then stored in the reader.
 */
package com.daltanor.device.manager.mic.nc

import com.daltanor.bluetooth.data.datasource.common.BleProvider

abstract class MicNcReadWriteHandlerImpl(
    private val reader: MicNcReader,
    private val writer: MicNcWriter
) : MicNcReadWriteHandler {
    override val micNc: MicNcEnum
        get() = reader.micNc

    override suspend fun readMicNc(bleProvider: BleProvider) {
        reader.readMicNc(bleProvider)
    }

    override suspend fun setMicNc(bleProvider: BleProvider, value: Int) {
        writer.setMicNc(bleProvider, value)
        // setMicNc on the writer returns nothing, so the reader's value is set to the requested
        // one even if the device never confirmed it.
        updateMicNc(MicNcEnum.fromInt(value))
    }

    override fun updateMicNc(value: MicNcEnum) {
        reader.updateMicNc(value)
    }

    override fun parseMicNc(bytes: ByteArray) {
        reader.parseMicNc(bytes)
    }

}

/*
 * Forwards every reader call to a wrapped OutputSourceHeadsetReader, so any value read, parsed or
 * set lives in that reader.
 */
package com.daltanor.device.manager.outputsourceheadset

import com.daltanor.bluetooth.data.datasource.common.BleProvider

class OutputSourceHeadsetReadWriteHandlerImpl(
    private val reader: OutputSourceHeadsetReader = OutputSourceHeadsetReaderImpl()
) : OutputSourceHeadsetReadWriteHandler {

    /**
     * Read from the reader on each access and never cached here, so it reflects the latest parse
     * or update.
     */
    override val outputSourceHeadset: OutputSourceHeadsetEnum
        get() = reader.outputSourceHeadset

    override fun parseOutputSourceHeadset(bytes: ByteArray) {
        reader.parseOutputSourceHeadset(bytes)
    }

    override suspend fun readOutputSourceHeadset(bleProvider: BleProvider) {
        reader.readOutputSourceHeadset(bleProvider)
    }

    override fun updateOutputSourceHeadset(value: OutputSourceHeadsetEnum) {
        reader.updateOutputSourceHeadset(value)
    }
}

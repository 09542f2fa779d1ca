/*
 * Delegates DND reads, parsing and the held mode to the reader, and writes to the writer;
 * setDNDMode then records the written mode in the reader.
 */
package com.daltanor.device.manager.donotdisturb

import com.daltanor.bluetooth.data.datasource.common.BleProvider

/**
 * Handling the process of reading and writing to DND mode
 */
open class DNDModeReadWriteHandlerImpl(private val reader: DNDModeReader,
                                       private val writer: DNDModeWriter) : DNDModeReadWriteHandler {

    override val dndMode get() = reader.dndMode

    override fun updateDNDMode(dndMode: DNDModeEnum) = reader.updateDNDMode(dndMode)

    override suspend fun readDNDMode(bleProvider: BleProvider) = reader.readDNDMode(bleProvider)

    override fun parseDNDMode(dndModeBytes: ByteArray) = reader.parseDNDMode(dndModeBytes)

    override suspend fun setDNDMode(bleProvider: BleProvider, dndID: Int) {
        writer.setDNDMode(bleProvider, dndID)
        // fromInt throws for any id other than -1, 0 or 1, and by then the write has already run.
        updateDNDMode(DNDModeEnum.fromInt(dndID))
    }


}

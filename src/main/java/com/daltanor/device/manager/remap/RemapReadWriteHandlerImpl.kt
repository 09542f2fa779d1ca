/*
 * Serves reads from the reader. A write sends the payload through the writer, then stores it in
 * the reader's cache, so getRemapPayload returns what was last sent.
 */
package com.daltanor.device.manager.remap

import com.daltanor.bluetooth.data.datasource.common.BleProvider

class RemapReadWriteHandlerImpl(
    private val remapReader: RemapReader = RemapReaderImpl(),
    private val remapWriter: RemapWriter = AmeliaRemapWriterImpl(),
) : RemapReadWriteHandler {

    override suspend fun getRemap(bleProvider: BleProvider) =
        remapReader.getRemap(bleProvider)

    override fun getRemapPayload() =
        remapReader.getRemapPayload()

    override suspend fun setRemap(bleProvider: BleProvider, payload: ByteArray) {
        remapWriter.setRemap(bleProvider, payload)
        // Runs only if the writer call returns without throwing.
        updateRemap(payload)
    }

    override fun updateRemap(payload: ByteArray) {
        remapReader.updateRemap(payload)
    }

}

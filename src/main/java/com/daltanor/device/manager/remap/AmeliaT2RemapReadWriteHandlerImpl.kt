/*
 * Routes remap reads and payload lookups to a RemapReader and sends writes to a RemapWriter, which
 * is AmeliaT2RemapWriterImpl by default, all behind the single RemapReadWriteHandler type.
 */
package com.daltanor.device.manager.remap

import com.daltanor.bluetooth.data.datasource.common.BleProvider

class AmeliaT2RemapReadWriteHandlerImpl(
    private val remapReader: RemapReader = RemapReaderImpl(),
    private val remapWriter: RemapWriter = AmeliaT2RemapWriterImpl()
) : RemapReadWriteHandler {

    override suspend fun getRemap(bleProvider: BleProvider) {
        remapReader.getRemap(bleProvider)
    }

    override fun getRemapPayload(): ByteArray {
        return remapReader.getRemapPayload()
    }

    override suspend fun setRemap(bleProvider: BleProvider, payload: ByteArray) {
        remapWriter.setRemap(bleProvider, payload)
        // Runs after the writer returns and gets the same bytes whatever the write's outcome,
        // because setRemap returns nothing to check.
        updateRemap(payload)
    }

    override fun updateRemap(payload: ByteArray) {
        remapReader.updateRemap(payload)
    }

}

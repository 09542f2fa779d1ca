/*
 * Forwards compatibility mode reads, parses and lookups to a CompatibilityModeReader and sends
 * writes through a CompatibilityModeWriter, with the reader holding the current mode. After a
 * successful write, the written mode is stored in the reader. getCompatibilityMode then returns it
 * without a fresh read from the device.
 */
package com.daltanor.device.manager.compatibilitymode

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.reader.CompatibilityMode
import com.daltanor.bluetooth.data.datasource.common.reader.CompatibilityModeReader

class CompatibilityModeReadWriteHandlerImpl constructor(
    private val compatibilityModeReader: CompatibilityModeReader,
    private val compatibilityModeWriter: CompatibilityModeWriter
) : CompatibilityModeReadWriteHandler {

    override suspend fun readCompatibilityMode(bleProvider: BleProvider) {
        compatibilityModeReader.readCompatibilityMode(bleProvider)
    }

    /**
     * Returns the writer's Boolean unchanged, so callers see the same success flag the writer
     * gave.
     */
    override suspend fun setCompatibilityMode(
        bleProvider: BleProvider,
        compatibilityModeId: Int
    ): Boolean {
        val written = compatibilityModeWriter.setCompatibilityMode(
            bleProvider= bleProvider,
            compatibilityModeId = compatibilityModeId
        )
        // Runs only if the device answered the write, so a failed write leaves the held mode
        // unchanged.
        if (written) updateCompatibilityMode(CompatibilityMode.fromInt(compatibilityModeId))
        return written
    }

    override fun updateCompatibilityMode(compatibilityMode: CompatibilityMode) {
        compatibilityModeReader.updateCompatibilityMode(compatibilityMode)
    }

    override fun parseCompatibilityMode(compatibilityModeBytes: ByteArray) {
        compatibilityModeReader.parseCompatibilityMode(compatibilityModeBytes)
    }

    /**
     * Returns the mode the reader holds at this moment; nothing is read from the device here.
     */
    override fun getCompatibilityMode(): CompatibilityMode = compatibilityModeReader.compatibilityMode
}

/*
 * Pairs an ANCModeReader, which holds the current mode and level, with an ANCModeWriter that sends
 * changes to the device. Every property and update call is forwarded to the reader, so this class
 * keeps no state of its own. setANCMode writes first and only then updates the reader.
 */
package com.daltanor.device.manager.anc

import com.daltanor.bluetooth.data.datasource.common.BleProvider

open class ANCModeReadWriteHandlerImpl(
    private val defaultAncLevel: Int = 10,
    private val ancModeReader: ANCModeReader = ANCModeReaderImpl(defaultAncLevel = defaultAncLevel),
    private val ancModeWriter: ANCModeWriter = AmeliaANCModeWriterImpl(),
) : ANCModeReadWriteHandler {
    override val ancMode: ANCModeEnum
        get() = ancModeReader.ancMode
    override val currentAncLevel: Int
        get() = ancModeReader.ancLevel

    override fun parseANCMode(bytes: ByteArray) {
        ancModeReader.parseANCMode(bytes)
    }

    override suspend fun readANCMode(
        bleProvider: BleProvider
    ) {
        ancModeReader.readANCMode(bleProvider)
    }

    override suspend fun setANCMode(
        bleProvider: BleProvider,
        ancID: Int,
        ancLevel: Int
    ): Boolean {
        // The local state is updated only after the device answered the write.
        if (!ancModeWriter.setANCMode(bleProvider, ancID, ancLevel)) return false
        // If ancID matches no entry, fromInt throws after the write, and neither the mode nor the
        // level is recorded.
        updateANCMode(ANCModeEnum.fromInt(ancID))
        updateAncLevel(ancLevel)
        return true
    }

    override fun updateANCMode(ancMode: ANCModeEnum) {
        ancModeReader.updateANCMode(ancMode)
    }

    override fun updateAncLevel(ancLevel: Int) {
        ancModeReader.updateAncLevel(ancLevel)
    }
}

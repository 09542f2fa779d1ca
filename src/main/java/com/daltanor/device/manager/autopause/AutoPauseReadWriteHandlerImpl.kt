package com.daltanor.device.manager.autopause

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.reader.AutoPauseMode
import com.daltanor.bluetooth.data.datasource.common.reader.AutoPauseReader

class AutoPauseReadWriteHandlerImpl (
        private val autoPauseReader: AutoPauseReader,
        private val autoPauseWriter: AutoPauseWriter
) : AutoPauseReadWriteHandler {

    override val autoPause: AutoPauseMode
        get() = autoPauseReader.autoPause

    override suspend fun readAutoPause(bleProvider: BleProvider) {
        autoPauseReader.readAutoPause(bleProvider)
    }

    override fun parseAutoPause(autoPauseBytes: ByteArray) {
        autoPauseReader.parseAutoPause(autoPauseBytes)
    }

    override fun updateAutoPause(autoPause: AutoPauseMode) {
        autoPauseReader.updateAutoPause(autoPause)
    }

    /**
     * The cached mode changes only after the device answered the write; if the write fails or
     * throws, the cache keeps its old value and false is returned.
     */
    override suspend fun setAutoPause(bleProvider: BleProvider, autoPauseId: Int): Boolean {
        if (!autoPauseWriter.setAutoPause(bleProvider, autoPauseId)) return false //update on device
        // The cache takes the mode AutoPauseMode.fromInt gives for the same id that was written.
        updateAutoPause(AutoPauseMode.fromInt(autoPauseId)) //update dataset
        return true
    }


}

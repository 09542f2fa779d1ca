package com.daltanor.device.manager.hsmode

import com.daltanor.bluetooth.data.datasource.common.BleProvider

/**
 * Delegates reading and writing to separate objects; the reader holds the cached mode.
 */
abstract class HsModeReadWriteHandlerImpl(private val reader: HsModeReader, private val writer: HsModeWriter) : HsModeReadWriteHandler {
    override val hsMode: HsModeEnum
        get() = reader.hsMode

    override fun parseHsMode(bytes: ByteArray) {
        reader.parseHsMode(bytes)
    }

    override suspend fun readHsMode(bleProvider: BleProvider) {
        reader.readHsMode(bleProvider)
    }

    override fun updateHsMode(value: HsModeEnum) {
        return reader.updateHsMode(value)
    }

    override suspend fun setHsMode(bleProvider: BleProvider, value: Int): Boolean {
        if (!writer.setHsMode(bleProvider, value)) return false
        // The cache is updated only after the device answered the write, and only for ids 0 or 1
        // from the provider; any other id makes fromInt throw.
        updateHsMode(HsModeEnum.fromInt(value))
        return true
    }
}

/*
 * Forwards every reader call, and the stored connection value, to an inner EarbudConnectionReader
 * (by default a P3EarbudConnectionReaderImpl), so the state lives in that reader.
 */
package com.daltanor.device.manager.connection

import com.daltanor.bluetooth.data.datasource.common.BleProvider

class EarbudConnectionReadWriteHandlerImpl(
    private val reader: EarbudConnectionReader = P3EarbudConnectionReaderImpl(),
) : EarbudConnectionReadWriteHandler {

    /**
     * Read through on each access, so it reflects the inner reader's latest value.
     */
    override val earbudConnection
        get() = reader.earbudConnection

    override fun parseEarbudConnection(bytes: ByteArray) {
        reader.parseEarbudConnection(bytes)
    }

    override suspend fun readEarbudConnection(bleProvider: BleProvider) {
        reader.readEarbudConnection(bleProvider)
    }

    override fun updateEarbudConnection(value: EarbudConnectionEnum) {
        reader.updateEarbudConnection(value)
    }

}

/*
 * Combines a reader and a writer behind one handler. By default both are the P4 implementations,
 * built from the same protocol utils. Queries, parsing and reads go straight to the reader.
 */
package com.daltanor.device.manager.autosleep

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.utils.V4ProtocolUtils

internal class P4AutoSleepReadWriteHandlerImpl(
    v4ProtocolUtils: V4ProtocolUtils,
    private val reader: AutoSleepReader = P4AutoSleepReaderImpl(v4ProtocolUtils),
    private val writer: AutoSleepWriter = P4AutoSleepWriterImpl(v4ProtocolUtils),
) : AutoSleepReadWriteHandler {

    override fun getAutoSleepStateOn(): Boolean = reader.getAutoSleepStateOn()

    override fun parseAutoSleep(bytes: ByteArray) {
        reader.parseAutoSleep(bytes)
    }

    override suspend fun readAutoSleep(bleProvider: BleProvider) {
        reader.readAutoSleep(bleProvider)
    }

    override suspend fun setAutoSleep(bleProvider: BleProvider, stateOn: Boolean) {
        // The local flag takes the requested value once the write returns, even if the device
        // reported an error, because the writer only logs the outcome.
        writer.setAutoSleep(bleProvider, stateOn)
        updateAutoSleep(stateOn)
    }

    override fun updateAutoSleep(value: Boolean) {
        reader.updateAutoSleep(value)
    }
}

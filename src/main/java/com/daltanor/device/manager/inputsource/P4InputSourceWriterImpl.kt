/*
 * Sends a fixed input-source command built from bytes given at construction, not from an id, and
 * wrapped by V4ProtocolUtils.getPayload. Only the parameterless set writes; the id-based set sends
 * nothing and returns true.
 */
package com.daltanor.device.manager.inputsource

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber

class P4InputSourceWriterImpl(
    private val v4ProtocolUtils: V4ProtocolUtils,
    private val commandBytes: ByteArray = byteArrayOf()
) : InputSourceWriter {

    private val writer = BleCharacteristicWriter()

    override suspend fun setInputSource(bleProvider: BleProvider) {
        // The payload is built again from commandBytes on each call.
        val command: CommonWriteBytesCommand = V4CommonWriteBytesCommand(data = v4ProtocolUtils.getPayload(commandBytes))
        writer.setBleManager(bleProvider)
        writer.setCommand(command)
        Timber.d("[setInputSource] command: ${command.command.toHexString()}")
        // The outcome is only logged, so callers get no success or failure result, unlike the
        // Boolean from the id-based variant.
        when (val response = writer.executeCommand()) {
            is Either.Left -> Timber.d("[setInputSource] response: ${response.a.toHexString()}")
            is Either.Right -> Timber.e("[setInputSource] error: ${response.b}")
        }
    }

    override suspend fun setInputSource(bleProvider: BleProvider, id: Int): Boolean {
        // do nothing: no write is sent, so none can fail
        return true
    }
}

package com.daltanor.device.manager.hsmode

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber

/**
 * The header, including its transaction id, is fixed at construction and reused for every write.
 */
class P4HsModeWriterImpl(
    private val v4ProtocolUtils: V4ProtocolUtils,
    // Default write request header; the second byte is the current transaction id
    private val commandBytes: ByteArray = byteArrayOf(
        0x03,
        v4ProtocolUtils.transactionId,
        0x00,
        0x00,
        0x00,
        0x02,
        0x18,
        0x0E,
        0x00
    )
) : HsModeWriter {
    private val writer = BleCharacteristicWriter()

    override suspend fun setHsMode(bleProvider: BleProvider, value: Int): Boolean {
        // The mode value is truncated to one byte and appended to the header before getPayload
        // wraps it.
        val command = V4CommonWriteBytesCommand(
            data = v4ProtocolUtils.getPayload(commandBytes + value.toByte())
        )
        writer.setBleManager(bleProvider)
        writer.setCommand(command)
        Timber.d("[setHsMode] command: ${command.command.toHexString()}")

        // The response bytes are only logged; the result says whether the device answered, and a
        // success does not update any reader's cached mode.
        return when (val res = writer.executeCommand()) {
            is Either.Left -> {
                Timber.d("[setHsMode] response: ${res.a.toHexString()}")
                true
            }

            is Either.Right -> {
                Timber.e("[setHsMode] error: ${res.b}")
                false
            }
        }
    }
}

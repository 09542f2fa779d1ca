/*
 * Writes a roller-role value to the device by appending it to a fixed command prefix and wrapping
 * that through the protocol utils. The frame runs on one reused characteristic writer, and the
 * outcome is logged.
 */
package com.daltanor.device.manager.rollerrole

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString

import timber.log.Timber

/**
 * The default prefix is built once per instance, so every write reuses the transaction id read at
 * construction.
 */
class P4RollerRoleWriterImpl(
    private val v4ProtocolUtils: V4ProtocolUtils,
    private val commandBytes: ByteArray = byteArrayOf(
        0x03.toByte(), v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x02, 0x18.toByte(), 0x0D.toByte(), 0x00
    )
) : RollerRoleWriter {

    private val writer: BleCharacteristicWriter = BleCharacteristicWriter()

    override suspend fun setRollerRole(
        bleProvider: BleProvider,
        value: Int
    ) {
        // Only the low 8 bits of value are sent, so 3 becomes 0x03 and 256 becomes 0x00.
        val payload = v4ProtocolUtils.getPayload(commandBytes + value.toByte())

        val command: CommonWriteBytesCommand = V4CommonWriteBytesCommand(
            data = payload
        )

        // Both setters must run before executeCommand, because the same writer instance serves
        // every call.
        writer.setBleManager(bleProvider)
        writer.setCommand(command)

        Timber.d("[setRollerRole] command: ${command.command.toHexString()}")

        // Failures are only logged; nothing is thrown or returned to the caller.
        when (val result = writer.executeCommand()) {
            is Either.Left -> Timber.d("[setRollerRole] response: ${result.a.toHexString()}")
            is Either.Right -> Timber.e("[setRollerRole] error: ${result.b}")
        }
    }
}

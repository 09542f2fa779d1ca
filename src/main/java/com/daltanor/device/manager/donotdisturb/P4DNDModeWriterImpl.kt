/*
 * Turns a requested do-not-disturb id into a V4 write command and sends it over BLE, logging
 * either the reply or the error. One value byte is appended to the fixed commandBytes prefix, and
 * the result is wrapped by V4ProtocolUtils.getPayload. The bleWriter is then given the provider
 * and the command before it executes.
 */
package com.daltanor.device.manager.donotdisturb

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber

class P4DNDModeWriterImpl(
    val v4ProtocolUtils: V4ProtocolUtils,
    private val commandBytes: ByteArray = byteArrayOf(
        0x03,
        v4ProtocolUtils.transactionId,
        0x00,
        0x00,
        0x00,
        0x02,
        0x18,
        0x05,
        0x00
    ),
) : DNDModeWriter {
    /**
     * There is one writer per instance, and setDNDMode reconfigures it on every call, so
     * concurrent calls on the same instance share this writer.
     */
    private val bleWriter = BleCharacteristicWriter()

    override suspend fun setDNDMode(bleProvider: BleProvider, dndID: Int) {
        val dndModeEnum = DNDModeEnum.fromInt(dndID)

        val command = V4CommonWriteBytesCommand(
            data = v4ProtocolUtils.getPayload(
                when (dndModeEnum) {
                    DNDModeEnum.UNSUPPORTED -> commandBytes + byteArrayOf(dndID.toByte())
                    DNDModeEnum.ENABLED -> commandBytes + byteArrayOf(0x01)
                    DNDModeEnum.DISABLED -> commandBytes + byteArrayOf(0x0)
                }
            ),
        )

        bleWriter.setBleManager(bleProvider)
        bleWriter.setCommand(command)
        Timber.d("[setDNDMode] command: ${command.command.toHexString()}")

        val either = bleWriter.executeCommand()
        // Here Left carries the response bytes and Right the error. Both are only logged, so the
        // caller gets no signal that the write failed.
        when (either) {
            is Either.Left -> {
                val response = either.a
                Timber.d("[setDNDMode] response: ${response.toHexString()}")
            }

            is Either.Right -> {
                val error = either.b
                Timber.e("[setDNDMode] error: $error")
            }
        }
    }
}

/*
 * Sends an ANC mode write to P4 devices. It appends one value byte to a fixed header, wraps the
 * bytes with V4ProtocolUtils.getPayload, and writes them through a BleCharacteristicWriter bound
 * to the given BleProvider. The outcome is reduced to a Boolean.
 */
package com.daltanor.device.manager.anc

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber

class P4AncModeWriterImpl(
    private val v4ProtocolUtils: V4ProtocolUtils,
    // Write request header; the second byte is the current transaction id
    private val commandBytes: ByteArray = byteArrayOf(
        0x03,
        v4ProtocolUtils.getTransactionId(),
        0x00,
        0x00,
        0x00,
        0x02,
        0x18,
        0x06,
        0x00,
    ),
) : ANCModeWriter {

    /**
     * A single writer is reused by every call, and each call resets its provider and command
     * before executing.
     */
    private val writer = BleCharacteristicWriter()

    override suspend fun setANCMode(
        bleProvider: BleProvider,
        ancID: Int,
        ancLevel: Int,
    ): Boolean {
        val ancMode = ANCModeEnum.fromInt(ancID)
        // For ON the trailing byte is ancLevel, so level 7 appends 0x07. Any other mode appends
        // ancID itself.
        val cmdBytes = when(ancMode) {
            // toByte keeps only the low 8 bits, so a level of 256 would be sent as 0x00.
            ANCModeEnum.ON -> commandBytes + byteArrayOf(ancLevel.toByte())
            else -> commandBytes + byteArrayOf(ancID.toByte())
        }

        val command = V4CommonWriteBytesCommand(
            data = v4ProtocolUtils.getPayload(cmdBytes)
        )

        // The provider and command must be set before executeCommand runs.
        writer.setBleManager(bleProvider)
        writer.setCommand(command)

        Timber.d("[setANCMode] command: ${command.command.toHexString()}")
        // Both the response and the error are logged, and a failed write returns false to the
        // caller.
        val response = writer.executeCommand()
        return when (response) {
            is Either.Left -> { Timber.d("[setANCMode] response: ${response.a.toHexString()}"); true }
            is Either.Right -> { Timber.e("[setANCMode] error: ${response.b}"); false }
        }
    }
}

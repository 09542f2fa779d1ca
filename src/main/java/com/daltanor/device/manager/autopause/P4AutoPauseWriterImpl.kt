/*
 * Sends an auto-pause setting to a V4-protocol device. The nine-byte header for function class
 * 0x18, ID 0x1E gets the mode byte appended and is wrapped by v4ProtocolUtils.getPayload into a
 * V4CommonWriteBytesCommand. A BleCharacteristicWriter then executes the command once its provider
 * and command are set.
 */
package com.daltanor.device.manager.autopause

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber

/**
 * The default header takes the transaction id once at construction, so every call on one instance
 * reuses the same id.
 */
class P4AutoPauseWriterImpl(
    private val v4ProtocolUtils: V4ProtocolUtils,
    private val commandBytes: ByteArray = byteArrayOf(
        0x00,
        v4ProtocolUtils.transactionId,
        0x00,
        0x00, 0x00,
        0x02,   // data size + 1
        0x18,   // Function Class
        0x1E,   // Function ID
        0x00
    )
) : AutoPauseWriter {

    private val bleWriter = BleCharacteristicWriter()

    override suspend fun setAutoPause(bleProvider: BleProvider, value: Int): Boolean {
        // The mode byte follows the header, and getPayload receives both; value is cut to its low
        // byte.
        val command = V4CommonWriteBytesCommand(
            data = v4ProtocolUtils.getPayload(commandBytes + value.toByte())
        )

        bleWriter.setBleManager(bleProvider)
        bleWriter.setCommand(command)

        Timber.d("[setAutoPause] command: ${command.command.toHexString()}")
        // Left, which carries the response bytes, counts as success and returns true. Right logs
        // its error and returns false.
        return when (
            val response = bleWriter.executeCommand()
        ) {
            is Either.Left -> { Timber.d("[setAutoPause] response: ${response.a.toHexString()}"); true }
            is Either.Right -> { Timber.e("[setAutoPause] error: ${response.b}"); false }
        }
    }
}

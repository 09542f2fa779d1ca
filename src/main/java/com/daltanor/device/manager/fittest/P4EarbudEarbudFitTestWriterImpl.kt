/*
 * Sends fit-test start and stop commands to the earbuds over BLE and logs the outcome, returning
 * nothing. Each method appends one trailing byte to its stored command bytes, wraps the result
 * with v4ProtocolUtils.getPayload into a V4CommonWriteBytesCommand, points the shared bleWriter at
 * the given provider, sets the command and then executes it. A Left result carries the raw
 * response, and its bytes from index 9 onward are logged as the payload. A Right result is logged
 * as an error.
 */
package com.daltanor.device.manager.fittest

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString

import timber.log.Timber

/**
 * The default command arrays read v4ProtocolUtils.transactionId once, when the instance is built,
 * so every later command reuses that value unless other arrays are passed in.
 */
class P4EarbudEarbudFitTestWriterImpl(
    private val v4ProtocolUtils: V4ProtocolUtils,
    private val startTestCommandBytes: ByteArray = byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x01, 0x18, 0x23),
    private val stopTestCommandBytes: ByteArray = byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x01, 0x18, 0x23)
) : FitTestWriter {
    /**
     * Both methods reuse this one writer. Its provider and command are replaced before each
     * execute, so the two set calls must come first.
     */
    private val bleWriter = BleCharacteristicWriter()

    override suspend fun setStartFitTest(bleProvider: BleProvider) {
        val command = V4CommonWriteBytesCommand(
            data = v4ProtocolUtils.getPayload(
                startTestCommandBytes + byteArrayOf(
                    0x01
                )
            )
        )
        bleWriter.setBleManager(bleProvider)
        bleWriter.setCommand(command)
        Timber.d("[setStartFitTest] command: ${command.command.toHexString()}")


        when (val either = bleWriter.executeCommand()) {
            is Either.Left -> {
                val response = either.a
                // payload starts after the first 9 bytes
                val payload = response.copyOfRange(9, response.size)
                Timber.d("[setStartFitTest] response: ${response.toHexString()} | payload: ${payload.toHexString()}")
            }

            is Either.Right -> {
                Timber.e("[setStartFitTest] error: ${either.b}")
            }
        }
    }

    override suspend fun setStopFitTest(bleProvider: BleProvider) {
        val command = V4CommonWriteBytesCommand(
            data = v4ProtocolUtils.getPayload(
                stopTestCommandBytes + byteArrayOf(
                    0x00
                )
            )
        )
        bleWriter.setBleManager(bleProvider)
        bleWriter.setCommand(command)
        Timber.d("[setStopFitTest] command: ${command.command.toHexString()}")

        when (val either = bleWriter.executeCommand()) {
            is Either.Left -> {
                val response = either.a
                // payload starts after the first 9 bytes
                val payload = response.copyOfRange(9, response.size)
                Timber.d("[setStopFitTest] response: ${response.toHexString()} | payload: ${payload.toHexString()}")
            }

            is Either.Right -> {
                Timber.e("[setStopFitTest] error: ${either.b}")
            }
        }
    }
}

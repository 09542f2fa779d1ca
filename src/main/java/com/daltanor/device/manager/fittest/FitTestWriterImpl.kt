/*
 * Sends fit-test start and stop commands over BLE and only logs the outcome. Each method builds a
 * three-byte command, gives a shared BLE writer the provider and the command, and executes it. It
 * then logs either the response with its payload or the error, and keeps nothing from the reply.
 */
package com.daltanor.device.manager.fittest

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber

abstract class FitTestWriterImpl : FitTestWriter {
    private val bleCharacteristicWriter = BleCharacteristicWriter()
    private val headerSize = 3

    override suspend fun setStartFitTest(bleProvider: BleProvider) {
        // The start and stop commands differ only in their first byte: 0xD0 here and 0xD1 for
        // stop.
        val commandBytes = byteArrayOf(0xD0.toByte(), 0x00, 0x00)
        val command = V3CommonWriteBytesCommand(
            data = commandBytes
        )
        bleCharacteristicWriter.run {
            setBleManager(bleProvider)
            setCommand(command)
            // A failed command is only logged, not rethrown, so callers see the same return for
            // success and failure.
            when (val result = executeCommand()) {
                is Either.Left -> {
                    val response = result.a
                    // The payload is the response after its first three bytes. A shorter response
                    // makes copyOfRange throw before anything is logged.
                    val payloadBytes = response.copyOfRange(3, response.size)
                    Timber.d(
                        "[startFitTest] command: ${commandBytes.toHexString()} | response: ${response.toHexString()} | payload: ${payloadBytes.toHexString()} | "
                    )
                }
                is Either.Right -> Timber.e(result.b)
            }
        }
    }

    override suspend fun setStopFitTest(bleProvider: BleProvider) {
        val commandBytes = byteArrayOf(0xD1.toByte(), 0x00, 0x00)
        val command = V3CommonWriteBytesCommand(
            data = commandBytes
        )
        bleCharacteristicWriter.run {
            setBleManager(bleProvider)
            setCommand(command)
            when (val result = executeCommand()) {
                is Either.Left -> {
                    val response = result.a
                    val payloadBytes = response.copyOfRange(3, response.size)
                    Timber.d(
                        "[stopFitTest] command: ${commandBytes.toHexString()} | response: ${response.toHexString()} | payload: ${payloadBytes.toHexString()} | "
                    )
                }
                is Either.Right -> Timber.e(result.b)
            }
        }
    }
}

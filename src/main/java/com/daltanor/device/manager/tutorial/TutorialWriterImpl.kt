/*
 * Sends the tutorial start and stop commands through one BleCharacteristicWriter. Each method
 * builds a three-byte frame and wraps it in a V3CommonWriteBytesCommand. It then points the writer
 * at the given provider, executes the command and logs the result. Nothing is returned or thrown
 * on failure, so callers cannot see whether the write worked.
 */
package com.daltanor.device.manager.tutorial

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString

import timber.log.Timber

/**
 * Abstract with no abstract members shown here, so it is used only through a subclass.
 */
abstract class TutorialWriterImpl : TutorialWriter {
    /**
     * Shared by both methods; each call sets the provider and command again before it executes.
     */
    private val bleCharacteristicWriter: BleCharacteristicWriter = BleCharacteristicWriter()

    override suspend fun startTutorialTest(bleProvider: BleProvider) {
        // First byte is the command code and the two bytes after it are zero, giving three bytes
        // in all.
        val command = byteArrayOf(
            0xE0.toByte(), // Command
            0x00.toByte(),
            0x00.toByte(),
        )

        // Building write request
        val writeDataRequest = V3CommonWriteBytesCommand(
            data = command,
        )

        bleCharacteristicWriter.apply {
            setBleManager(bleProvider)
            setCommand(writeDataRequest)
        }.executeCommand().apply {
            // Left carries the response bytes and Right the error; either way the result is only
            // logged.
            when (this) {
                is Either.Left -> {
                    val value = a
                    // Skips the first three response bytes; a response under three bytes makes
                    // copyOfRange throw here.
                    val payload = value.copyOfRange(3, value.size)

                    Timber.d("[startTutorialTest] command: ${command.toHexString()} | response: ${value.toHexString()} | payload: ${payload.toHexString()} | ")
                }

                is Either.Right -> {
                    Timber.e(b)
                }
            }
        }
    }

    override suspend fun stopTutorialTest(bleProvider: BleProvider) {
        // Same frame layout as the start command, with only the first byte changed.
        val command = byteArrayOf(
            0xE1.toByte(), // Command
            0x00.toByte(),
            0x00.toByte(),
        )

        // Building write request
        val writeDataRequest = V3CommonWriteBytesCommand(
            data = command,
        )

        bleCharacteristicWriter.apply {
            setBleManager(bleProvider)
            setCommand(writeDataRequest)
        }.executeCommand().apply {
            // Handled just like the start result: Left is logged as the response, Right as an
            // error.
            when (this) {
                is Either.Left -> {
                    val value = a
                    val payload = value.copyOfRange(3, value.size)

                    Timber.d("[stopTutorialTest] command: ${command.toHexString()} | response: ${value.toHexString()} | payload: ${payload.toHexString()} | ")
                }

                is Either.Right -> {
                    Timber.e(b)
                }
            }
        }
    }

}

/*
 * Builds a four-byte command with the requested id as its last byte, sends it through a BLE
 * characteristic writer, and reports whether the result was Left.
 */
package com.daltanor.device.manager.audio.mode

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber

internal class AudioModeWriterImpl(): AudioModeWriter {

    private val writer = BleCharacteristicWriter()

    override suspend fun setAudioMode(bleProvider: BleProvider, id: Int): Boolean {
        // Only the last byte changes between calls, and the first three are the same for every
        // call.
        val devCommand = byteArrayOf(
            0x9C.toByte(),  // 156
            0x00,
            0x01,
            id.toByte()
        )

        Timber.d("[setAudioMode] command bytes: ${devCommand.toHexString()}")
        val command = V3CommonWriteBytesCommand(data = devCommand)

        // The same writer instance serves every call, so the provider and command are set on it
        // again before each execute.
        writer.setBleManager(bleProvider)
        writer.setCommand(command)

        // Failures are logged and returned as false, so the caller can tell if the write worked.
        return when (val result = writer.executeCommand()) {
            is Either.Left -> { Timber.d("[setAudioMode] response: ${result.a.toHexString()}"); true }
            is Either.Right -> { Timber.e("[setAudioMode] response: ${result.b}"); false }
        }
    }
}

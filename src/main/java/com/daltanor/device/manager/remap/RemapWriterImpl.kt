/*
 * Builds a write command by putting a fixed three-byte header before the payload. It sends that
 * command through a characteristic writer kept per instance, which is given the provider and the
 * command again on each call.
 */
package com.daltanor.device.manager.remap

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber

abstract class RemapWriterImpl: RemapWriter {
    private val bleCharacteristicWriter = BleCharacteristicWriter()

    override suspend fun setRemap(bleProvider: BleProvider, payload: ByteArray) {
        // A 4-byte payload yields a 7-byte command: the three header bytes, then the payload
        // unchanged.
        val bytes = byteArrayOf(
            0xA3.toByte(),
            0x0,
            0x2A,
            // Payload
        ) + payload
        val command = V3CommonWriteBytesCommand(data = bytes)
        bleCharacteristicWriter.apply {
            setBleManager(bleProvider)
            setCommand(command)
        }.executeCommand().apply {
            // Either outcome is only logged and the method returns normally, so callers receive no
            // failure signal.
            when (this) {
                is Either.Right -> Timber.e(this.b)
                is Either.Left -> {
                    Timber.d("[setRemap] command: ${bytes.toHexString()} | response: ${this.a.toHexString()} | payload: ${payload.toHexString()}")
                }
            }
        }
    }
}

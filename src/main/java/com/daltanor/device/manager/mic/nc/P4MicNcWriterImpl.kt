/*
 * Sends a new setting value to a device over BLE. setMicNc appends the value as one byte to
 * commandBytes, wraps the result in a V4 payload and runs it through a BleCharacteristicWriter.
 * The outcome is only logged, so callers cannot tell success from failure.
 */
package com.daltanor.device.manager.mic.nc

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString

import timber.log.Timber

class P4MicNcWriterImpl(
    private val v4ProtocolUtils: V4ProtocolUtils,
    private val commandBytes: ByteArray = byteArrayOf(),
) : MicNcWriter {
    private val writer = BleCharacteristicWriter()

    /**
     * value.toByte() keeps only the low 8 bits, so 257 becomes 1 and 255 becomes -1. That byte is
     * added after the last byte of commandBytes.
     */
    override suspend fun setMicNc(bleProvider: BleProvider, value: Int) {
        // The value byte goes in front of the command bytes
        val command: CommonWriteBytesCommand = V4CommonWriteBytesCommand(
            data = v4ProtocolUtils.getPayload(commandBytes + value.toByte()),
        )
        writer.setBleManager(bleProvider)
        writer.setCommand(command)
        Timber.d("[setMicNc] command: ${command.command.toHexString()}")

        // Neither branch throws or returns a status, so a failed write ends here with only the
        // error log.
        when (val result = writer.executeCommand()) {
            is Either.Left -> {
                Timber.d("[setMicNc] response: ${result.a.toHexString()}")
            }

            is Either.Right -> {
                Timber.e("[setMicNc] error: ${result.b}")
            }
        }
    }
}

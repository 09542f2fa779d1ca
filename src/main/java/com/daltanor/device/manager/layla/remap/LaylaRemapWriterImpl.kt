/*
 * Wraps a remap payload in a write-bytes command, points a characteristic writer at the given
 * provider, runs it and logs the outcome. The writer is created once per instance and reconfigured
 * on every call.
 */
package com.daltanor.device.manager.layla.remap

import timber.log.Timber

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.ProtocolType
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.common.core.functional.Either

class LaylaRemapWriterImpl : LaylaRemapWriter {
    private val bleCharacteristicWriter = BleCharacteristicWriter()

    /**
     * Renders each byte as two uppercase hex digits, so bytes 0x0A and 0xFF log as "0A FF".
     */
    private fun ByteArray.toHexWithSpaces(): String =
        joinToString(
            separator = " ",
            transform = { "%02X".format(it) },
        )

    override suspend fun setRemap(bleProvider: BleProvider, payload: ByteArray) {
        val command = V3CommonWriteBytesCommand(
            protocolType = ProtocolType.RAZER_V1,
            data = payload,
        )
        // Both setters run before executeCommand on each call, since the same writer instance is
        // reused across calls.
        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(command)
        when (val result = bleCharacteristicWriter.executeCommand()) {
            is Either.Right -> Timber.e(result.b)

            is Either.Left -> Timber.d(
                "[setRemap] command: " +
                        payload.toHexWithSpaces() + " success",
            )
        }
    }
}

/*
 * Sends an equalizer preset selection to a BLE device over the V4 protocol. The preset id is
 * appended to an eleven-byte header and passed through v4ProtocolUtils.getPayload. The result is
 * wrapped in a V4CommonWriteBytesCommand and executed on one reused BleCharacteristicWriter, after
 * the writer is given the provider and command, and the response is logged.
 */
package com.daltanor.device.manager.equalizer

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString
import timber.log.Timber

/**
 * The default header captures transactionId when the instance is built, so later calls keep
 * sending that same value.
 */
class P4EqualizerWriterImpl (
    val v4ProtocolUtils: V4ProtocolUtils,
    private val commandBytes: ByteArray = byteArrayOf(
        0x00,
        v4ProtocolUtils.transactionId,
        0x00,
        0x00,
        0x00,
        0x04,
        0x18,
        0x00,
        0x00,
        0x01,
        0x00
    )
): EqualizerWriter{
    private val bleWriter = BleCharacteristicWriter()

    override suspend fun setEqualizer(bleProvider: BleProvider, equalizerId: Int) {
        // Appending one byte makes 12 bytes before getPayload. For example, equalizerId 2 ends the
        // array with 02, and only the id's low 8 bits survive toByte.
        val command: CommonWriteBytesCommand = V4CommonWriteBytesCommand(
            data = v4ProtocolUtils.getPayload(
                commandBytes + equalizerId.toByte()
            )
        )

        bleWriter.setBleManager(bleProvider)
        bleWriter.setCommand(command)
        Timber.d("[setEqualizer] command: ${command.command.toHexString()}")
        val response = bleWriter.executeCommand()

        when (response) {
            is Either.Left -> Timber.d("[setEqualizer] response: ${response.a.toHexString()}")
            is Either.Right -> Timber.e("[setEqualizer] error: ${response.b}")
        }
    }

    override suspend fun setEqualizerGroup(bleProvider: BleProvider, equalizerGroupId: Int) {
    }

}

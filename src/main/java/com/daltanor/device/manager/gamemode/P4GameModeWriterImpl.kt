/*
 * Adds a one-byte state to a fixed V4 prefix, passes it through V4ProtocolUtils.getPayload, and
 * writes it over BLE, returning true when the writer reports success.
 */
package com.daltanor.device.manager.gamemode

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString

import timber.log.Timber

internal class P4GameModeWriterImpl(
    val v4ProtocolUtils: V4ProtocolUtils,
    private val commandBytes: ByteArray = byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x01, 0x18, 0x09, 0x00)
) : GameModeWriter {

    private val bleWriter = BleCharacteristicWriter()

    override suspend fun setGameMode(bleProvider: BleProvider, gameID: Int): Boolean {
        // UNSUPPORTED and DISABLED both send 0x00, so only ENABLED switches the mode on. gameID
        // itself is never put into the bytes.
        val gameModeBytes = when (GameModeEnum.fromInt(gameID)) {
            GameModeEnum.UNSUPPORTED -> {
                commandBytes + byteArrayOf(0x00)
            }
            GameModeEnum.ENABLED -> {
                commandBytes + byteArrayOf(0x01)
            }
            GameModeEnum.DISABLED -> {
                commandBytes + byteArrayOf(0x00)
            }
        }

        // The ten-byte body goes through getPayload before it is sent. The log below prints the
        // command's command property rather than the raw body.
        val command: CommonWriteBytesCommand = V4CommonWriteBytesCommand(
            data = v4ProtocolUtils.getPayload(gameModeBytes)
        )

        bleWriter.setBleManager(bleProvider)
        bleWriter.setCommand(command)

        Timber.d("[setGameMode] command: ${command.command.toHexString()}")

        // Left holds the response bytes and means success. Right is logged as an error and gives
        // false.
        return bleWriter.executeCommand().let { result ->
            when (result) {
                is Either.Left -> { Timber.d("[setGameMode] response: ${result.a.toHexString()}"); true }
                is Either.Right -> { Timber.e("[setGameMode] error: ${result.b}"); false }
            }
        }
    }
}

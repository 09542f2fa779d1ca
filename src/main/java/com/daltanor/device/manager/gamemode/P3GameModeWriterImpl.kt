/*
 * Builds a V3 game-mode command from a game ID and sends it through a BLE characteristic writer,
 * turning the writer's Either result into a Boolean.
 */
package com.daltanor.device.manager.gamemode

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.V3CommonWriteBytesCommand
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString

import timber.log.Timber

internal class P3GameModeWriterImpl :
    GameModeWriter {

    /**
     * Each call sets the provider and the command on this writer before it executes, so the
     * command for one call is held in this shared instance.
     */
    private val bleCharacteristicWriter = BleCharacteristicWriter()

    override suspend fun setGameMode(bleProvider: BleProvider, gameID: Int): Boolean {

        // ENABLED and DISABLED each add one state byte to this prefix. UNSUPPORTED rebuilds it
        // from the prefix plus the low byte of gameID, so 300 (0x12C) is sent as 0x2C.
        var commandBytes = byteArrayOf(0x94.toByte(), 0x00, 0x01)
        when (GameModeEnum.fromInt(gameID)
            .also { Timber.d("$it") }) {
            GameModeEnum.UNSUPPORTED -> {
                commandBytes = byteArrayOf(0x94.toByte(), 0x00, 0x01, gameID.toByte())
            }
            GameModeEnum.ENABLED -> {
                commandBytes += byteArrayOf(0x01)
            }
            GameModeEnum.DISABLED -> {
                commandBytes += byteArrayOf(0x00)
            }
        }

        Timber.d("[setGameMode] command bytes: ${commandBytes.toHexString()}")

        val command = V3CommonWriteBytesCommand(data = commandBytes)

        bleCharacteristicWriter.setBleManager(bleProvider)
        bleCharacteristicWriter.setCommand(command)
        val result = bleCharacteristicWriter.executeCommand()

        // Left carries the response bytes and counts as success. Right is logged as an error and
        // returns false.
        return when (result) {
            is Either.Left -> { Timber.d("[setGameMode] response: ${result.a.toHexString()}"); true }
            is Either.Right -> { Timber.e("[setGameMode] response: ${result.b}"); false }
        }
    }
}

package com.daltanor.device.manager.gamemode

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.domain.repository.ble.BleCharacteristicWriter
import com.daltanor.bluetooth.domain.repository.ble.CommonWriteBytesCommand
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.core.functional.Either
import com.daltanor.common.utils.toHexString

import unnamed.Logger3

internal class P4GameModeWriterImpl(
    val v4ProtocolUtils: V4ProtocolUtils,
    private val commandBytes: ByteArray = byteArrayOf()
) : GameModeWriter {

    private val bleWriter = BleCharacteristicWriter()

    override suspend fun setGameMode(bleProvider: BleProvider, gameID: Int) {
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

        val command: CommonWriteBytesCommand = V4CommonWriteBytesCommand(
            data = v4ProtocolUtils.getPayload(gameModeBytes)
        )

        bleWriter.setBleManager(bleProvider)
        bleWriter.setCommand(command)

        Logger3.d("[setGameMode] command: ${command.command.toHexString()}")

        bleWriter.executeCommand().let { result ->
            when (result) {
                is Either.Left -> Logger3.d("[setGameMode] response: ${result.a.toHexString()}")
                is Either.Right -> Logger3.e("[setGameMode] error: ${result.b}")
            }
        }
    }
}

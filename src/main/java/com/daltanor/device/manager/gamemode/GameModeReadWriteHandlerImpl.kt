package com.daltanor.device.manager.gamemode

import com.daltanor.bluetooth.data.datasource.common.BleProvider

/**
 * Delegates reads to the reader and writes to the writer, keeping the reader's cache in step with
 * the writes the device answered.
 */
open class GameModeReadWriteHandlerImpl(
    private val gameModeReader: GameModeReader,
    private val gameModeWriter: GameModeWriter,
) : GameModeReadWriteHandler {
    override fun getGameMode(): GameModeEnum = gameModeReader.getGameMode()

    override suspend fun readGameMode(bleProvider: BleProvider) {
        gameModeReader.readGameMode(bleProvider)
    }

    override suspend fun setGameMode(bleProvider: BleProvider, gameID: Int): Boolean {
        if (!gameModeWriter.setGameMode(bleProvider, gameID)) return false
        // The cached mode is taken from the requested id, not read back from the device.
        updateGameMode(GameModeEnum.fromInt(gameID))
        return true
    }

    override fun updateGameMode(gameMode: GameModeEnum) {
        gameModeReader.updateGameMode(gameMode)
    }

    override fun parseGameMode(gameModeBytes: ByteArray) {
        gameModeReader.parseGameMode(gameModeBytes)
    }
}

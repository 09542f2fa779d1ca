/*
 * Contract for querying a device's game mode, caching it, and parsing raw reply bytes.
 */
package com.daltanor.device.manager.gamemode

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface GameModeReader {
    suspend fun readGameMode(bleProvider: BleProvider)
    fun getGameMode(): GameModeEnum
    fun updateGameMode(gameMode: GameModeEnum)
    fun parseGameMode(gameModeBytes: ByteArray)
}

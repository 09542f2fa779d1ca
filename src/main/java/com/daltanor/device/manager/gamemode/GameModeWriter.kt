package com.daltanor.device.manager.gamemode

import com.daltanor.bluetooth.data.datasource.common.BleProvider

/**
 * Sends a game mode id to the device over the given BLE provider; true when the device answered.
 */
interface GameModeWriter {
    suspend fun setGameMode(bleProvider: BleProvider, gameID: Int): Boolean
}

/*
 * Declares how a game mode feature is read, parsed from bytes, changed by UI actions and reported
 * through a registered update callback.
 */
package com.daltanor.device.manager.gamemode

import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.device.action.GameModeUIAction

interface GameModeProvider {

    val gameModeFeature: FeatureItem

    fun setUpdateGameModeFeature(updateDashboardFeature: () -> Unit)

    suspend fun parseGameMode(gameModeBytes: ByteArray)

    suspend fun readGameMode()

    fun sendAction(action: GameModeUIAction)
}

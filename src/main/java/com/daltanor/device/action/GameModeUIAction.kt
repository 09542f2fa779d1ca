/*
 * Sealed action set with a single case that carries one on/off Boolean.
 */
package com.daltanor.device.action

sealed class GameModeUIAction {
    data class SetGameMode(val isOn: Boolean) : GameModeUIAction()
}

/*
 * Two sealed action types carry a brightness level or a lighting mode index.
 */
package com.daltanor.device.action

sealed class LightingModeAction {
    data class SetLightingBrightnessLevel(val newBrightnessLevel: Int): LightingModeAction()
    data class SetLightingMode(val index: Int): LightingModeAction()
}

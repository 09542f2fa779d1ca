/*
 * A single sealed subtype carries whether low power mode is on.
 */
package com.daltanor.device.action

sealed class LowPowerModeUIAction {
    data class SetLowPowerMode(val isOn: Boolean): LowPowerModeUIAction()
}

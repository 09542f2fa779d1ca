/*
 * A single sealed subtype carries whether the headset is plugged in.
 */
package com.daltanor.device.action

sealed class OutputSourceHeadsetUIAction {
    data class SetOutputSourceHeadset(val isPluggedIn: Boolean): OutputSourceHeadsetUIAction()
}

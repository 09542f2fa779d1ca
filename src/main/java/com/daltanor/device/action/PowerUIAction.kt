/*
 * A single sealed subtype carries the power state as a Boolean flag.
 */
package com.daltanor.device.action

sealed class PowerUIAction {
    data class SetPower(val powerOn: Boolean): PowerUIAction()
}

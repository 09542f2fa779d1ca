/*
 * Read-only headset power value plus progress flag, defaulting to Power.Dummy and false; data
 * class copy() gives changed versions.
 */
package com.daltanor.device.state

import com.daltanor.device.model.Power

data class OutputSourceHeadsetState(
    val power: Power = Power.Dummy,
    val showProgress: Boolean = false,
)

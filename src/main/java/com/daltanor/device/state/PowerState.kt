/*
 * Bundles an id, a Power value and a progress flag, which default to -1, Power.Dummy and false.
 */
package com.daltanor.device.state

import com.daltanor.device.model.Power

data class PowerState(
    val id: Int = -1,
    val power: Power = Power.Dummy,
    val showProgress: Boolean = false,
)

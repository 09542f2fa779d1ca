/*
 * Wraps one Battery and falls back to Battery.Dummy when none is given.
 */
package com.daltanor.device.state

import com.daltanor.device.model.Battery

data class BatteryState(
    val battery: Battery = Battery.Dummy
)

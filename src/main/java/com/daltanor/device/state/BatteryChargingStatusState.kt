/*
 * Battery charging status state that defaults to UNSUPPORTED with showProgress false; copy() can
 * change either field on its own.
 */
package com.daltanor.device.state

import com.daltanor.device.manager.batterycharging.BatteryChargingStatusEnum

data class BatteryChargingStatusState(
    val status: BatteryChargingStatusEnum = BatteryChargingStatusEnum.UNSUPPORTED,
    val showProgress: Boolean = false
)

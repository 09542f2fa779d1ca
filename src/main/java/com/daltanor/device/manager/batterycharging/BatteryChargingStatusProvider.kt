/*
 * Exposes charging status as a StateFlow; reading or parsing bytes sets a stored status, which
 * updateBatteryChargingStatusState then publishes.
 */
package com.daltanor.device.manager.batterycharging

import com.daltanor.device.state.BatteryChargingStatusState
import kotlinx.coroutines.flow.StateFlow

interface BatteryChargingStatusProvider {
    val batteryChargingStatusState: StateFlow<BatteryChargingStatusState>
    suspend fun parseBatteryChargingStatus(bytes: ByteArray)
    suspend fun readBatteryChargingStatus()
    fun updateBatteryChargingStatusState()
}

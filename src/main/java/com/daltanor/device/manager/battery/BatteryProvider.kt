/*
 * Contract for reading a device battery over BLE, parsing raw status bytes and publishing the
 * result as observable state.
 */
package com.daltanor.device.manager.battery

import com.daltanor.device.model.Battery
import com.daltanor.device.state.BatteryState
import kotlinx.coroutines.flow.StateFlow

interface BatteryProvider {

    val batteryFeature: Battery
    val batteryState: StateFlow<BatteryState>

    suspend fun readBattery()
    fun updateBatteryState()
    suspend fun parseBattery(batteryStatusBytes: ByteArray)
}

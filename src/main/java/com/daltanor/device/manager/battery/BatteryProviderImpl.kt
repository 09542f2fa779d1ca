/*
 * Delegates reading and parsing to a BatteryStatusReader and republishes the reader's latest
 * battery value through a StateFlow. readBattery and parseBattery change only the reader's stored
 * value. The flow changes only when updateBatteryState copies that value across, so callers must
 * call it after a read or a parse.
 */
package com.daltanor.device.manager.battery

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.device.model.Battery
import com.daltanor.device.state.BatteryState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class BatteryProviderImpl(
    private val bleProvider: BleProvider,
    private val batteryStatusReader: BatteryStatusReader
) : BatteryProvider {

    /**
     * Holds a default BatteryState until updateBatteryState first runs.
     */
    private val _batteryState = MutableStateFlow(BatteryState())

    // Public immutable StateFlow, read-only API
    override val batteryState: StateFlow<BatteryState>
        get() = _batteryState.asStateFlow()

    override val batteryFeature: Battery get() {
        return batteryStatusReader.battery
    }

    override suspend fun parseBattery(batteryStatusBytes: ByteArray) {
        batteryStatusReader.parseBattery(batteryStatusBytes)
    }

    override suspend fun readBattery() {
        batteryStatusReader.readBatteryStatus(bleProvider = bleProvider)
    }

    /**
     * Rebuilds the state from the reader's current battery and adds display text for each side, so
     * 85 becomes "85 %". For TWS, the pair flags whether left and right are above zero: left 0 and
     * right 60 gives (false, true). Dummy is published unchanged.
     */
    override fun updateBatteryState() {
        val battery = batteryStatusReader.battery
        when (battery) {
            is Battery.Single -> {
                val single = battery
                val percentage = single.percentage
                _batteryState.value = BatteryState(
                    Battery.Single(
                        percentage = percentage,
                        displayText = percentage.toString() + " %"
                    )
                )
            }
            is Battery.TWS -> {
                val tws = battery
                val left = tws.leftPercentage
                val right = tws.rightPercentage
                _batteryState.value = BatteryState(
                    Battery.TWS(
                        left,
                        left.toString() + " %",
                        right,
                        right.toString() + " %",
                        Pair(left > 0, right > 0)
                    )
                )
            }
            Battery.Dummy -> {
                _batteryState.value = BatteryState(battery)
            }
        }
    }
}

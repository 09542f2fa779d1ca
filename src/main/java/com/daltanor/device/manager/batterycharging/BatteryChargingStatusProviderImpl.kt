/*
 * Publishes battery charging status to observers by handing BLE reads and byte parsing to a
 * read/write handler, which keeps the latest status. Reading or parsing alone changes nothing
 * observers see. updateBatteryChargingStatusState must run afterwards to copy the handler's
 * current status into the StateFlow.
 */
package com.daltanor.device.manager.batterycharging

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.device.state.BatteryChargingStatusState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class BatteryChargingStatusProviderImpl constructor(
    private val bleProvider: BleProvider,
    private val readWriteHandler: BatteryChargingStatusReadWriteHandler = BatteryChargingStatusReadWriteHandlerImpl(),
): BatteryChargingStatusProvider {

    /**
     * Starts from BatteryChargingStatusState's defaults, so collectors see that value until the
     * first update call.
     */
    private val _state: MutableStateFlow<BatteryChargingStatusState> = MutableStateFlow(BatteryChargingStatusState())

    override val batteryChargingStatusState: StateFlow<BatteryChargingStatusState>
        get() = _state

    override suspend fun parseBatteryChargingStatus(bytes: ByteArray) {
        readWriteHandler.parseBatteryChargingStatus(bytes)
    }

    override suspend fun readBatteryChargingStatus() {
        readWriteHandler.readBatteryChargingStatus(bleProvider)
    }

    override fun updateBatteryChargingStatusState() {
        // Each of the three known statuses maps to itself; the else branch covers UNSUPPORTED.
        val chargingStatusState = when (readWriteHandler.batteryChargingStatus) {
            BatteryChargingStatusEnum.CHARGING -> BatteryChargingStatusState(
                BatteryChargingStatusEnum.CHARGING
            )
            BatteryChargingStatusEnum.NOT_CHARGING -> BatteryChargingStatusState(
                BatteryChargingStatusEnum.NOT_CHARGING
            )
            BatteryChargingStatusEnum.CHARGING_ERROR -> BatteryChargingStatusState(
                BatteryChargingStatusEnum.CHARGING_ERROR
            )
            else -> BatteryChargingStatusState(BatteryChargingStatusEnum.UNSUPPORTED)
        }
        // copy keeps the current state's other fields and replaces only status.
        _state.update { it.copy(status = chargingStatusState.status) }
    }
}

/*
 * Forwards all four members to a BatteryChargingStatusReader, so the reported status is whatever
 * that reader last stored. Passing a P4 or OpusCherry reader changes the command and response
 * layout without touching this class.
 */
package com.daltanor.device.manager.batterycharging

import com.daltanor.bluetooth.data.datasource.common.BleProvider

class BatteryChargingStatusReadWriteHandlerImpl(
    private val reader: BatteryChargingStatusReader = BatteryChargingStatusReaderImpl(),
): BatteryChargingStatusReadWriteHandler {
    override val batteryChargingStatus: BatteryChargingStatusEnum
        get() = reader.batteryChargingStatus

    override fun parseBatteryChargingStatus(bytes: ByteArray) {
        reader.parseBatteryChargingStatus(bytes)
    }

    override suspend fun readBatteryChargingStatus(bleProvider: BleProvider) {
        reader.readBatteryChargingStatus(bleProvider)
    }

    override fun updateBatteryChargingStatus(value: BatteryChargingStatusEnum) {
        reader.updateBatteryChargingStatus(value)
    }
}

/*
 * Holds the last charging status, set by mapping response bytes, by a BLE read that parses its
 * reply, or by direct assignment.
 */
package com.daltanor.device.manager.batterycharging

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface BatteryChargingStatusReader {
    val batteryChargingStatus: BatteryChargingStatusEnum
    fun parseBatteryChargingStatus(bytes: ByteArray)
    suspend fun readBatteryChargingStatus(bleProvider: BleProvider)
    fun updateBatteryChargingStatus(value: BatteryChargingStatusEnum)
}

/*
 * Contract for a reader that fetches battery status over BLE, parses it and keeps the last result.
 */
package com.daltanor.device.manager.battery

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.device.model.Battery

interface BatteryStatusReader {

    val battery: Battery

    suspend fun readBatteryStatus(bleProvider: BleProvider)
    fun parseBattery(batteryStatusBytes: ByteArray)
}

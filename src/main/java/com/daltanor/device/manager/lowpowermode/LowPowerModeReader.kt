/*
 * Contract for a holder of the current low power mode, set by parsing bytes, reading over BLE or
 * assigning it directly.
 */
package com.daltanor.device.manager.lowpowermode

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface LowPowerModeReader {

    val lowPowerMode: LowPowerModeEnum

    fun parseLowPowerMode(lowPowerModeBytes: ByteArray)

    suspend fun readLowPowerMode(bleProvider: BleProvider)

    fun updateLowPowerMode(lowPowerMode: LowPowerModeEnum)
}

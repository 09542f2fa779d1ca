/*
 * Contract for switching a device's low power mode over BLE, reporting success.
 */
package com.daltanor.device.manager.lowpowermode

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface LowPowerModeWriter {
    suspend fun setLowPowerMode(bleProvider: BleProvider, modeId: Int): Boolean
}

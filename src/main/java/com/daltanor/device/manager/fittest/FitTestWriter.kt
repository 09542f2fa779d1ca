/*
 * Contract for commands that start and stop an earbud fit test over BLE.
 */
package com.daltanor.device.manager.fittest

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface FitTestWriter {
    suspend fun setStartFitTest(bleProvider: BleProvider)
    suspend fun setStopFitTest(bleProvider: BleProvider)
}

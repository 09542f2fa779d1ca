/*
 * Contract for sending a Do Not Disturb mode id to a BLE device.
 */
package com.daltanor.device.manager.donotdisturb

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface DNDModeWriter {
    suspend fun setDNDMode(bleProvider: BleProvider, dndID: Int)
}

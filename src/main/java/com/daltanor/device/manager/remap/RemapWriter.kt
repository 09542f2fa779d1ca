/*
 * Sends a remap payload to a device through a BLE provider.
 */
package com.daltanor.device.manager.remap

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface RemapWriter {
    suspend fun setRemap(bleProvider: BleProvider, payload: ByteArray)
}

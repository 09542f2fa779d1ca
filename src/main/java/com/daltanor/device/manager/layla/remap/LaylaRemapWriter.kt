/*
 * Defines writing one raw remap payload through a BLE provider.
 */
package com.daltanor.device.manager.layla.remap

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface LaylaRemapWriter {
    suspend fun setRemap(bleProvider: BleProvider, payload: ByteArray)
}

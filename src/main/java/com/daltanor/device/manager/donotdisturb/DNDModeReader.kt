/*
 * Contract to read DND bytes over BLE, parse them, and hold the current mode.
 */
package com.daltanor.device.manager.donotdisturb

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface DNDModeReader {
    val dndMode: DNDModeEnum
    fun updateDNDMode(dndMode: DNDModeEnum)

    suspend fun readDNDMode(bleProvider: BleProvider)
    fun parseDNDMode(dndModeBytes: ByteArray)
}

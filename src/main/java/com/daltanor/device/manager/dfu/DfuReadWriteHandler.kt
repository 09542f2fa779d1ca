/*
 * Declares the firmware-update steps that a handler sends over a BleProvider. loadOTAData and
 * calculateCrc return true on success, and the rest return nothing.
 */
package com.daltanor.device.manager.dfu

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface DfuReadWriteHandler  {
    suspend fun loadOTAInfo(bleProvider: BleProvider, size: Int)
    suspend fun loadOTAData(bleProvider: BleProvider, data: ByteArray): Boolean
    suspend fun enterOTAMode(bleProvider: BleProvider)
    suspend fun eraseOTARegion(bleProvider: BleProvider)
    suspend fun calculateCrc(bleProvider: BleProvider, data: ByteArray): Boolean
    suspend fun rebootCommand(bleProvider: BleProvider)
    suspend fun installFirmware(bleProvider: BleProvider)
}

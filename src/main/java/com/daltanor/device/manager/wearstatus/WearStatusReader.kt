/*
 * Defines a reader that fetches wear status over BLE, parses raw bytes and caches the latest
 * (left, right) pair.
 */
package com.daltanor.device.manager.wearstatus

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface WearStatusReader {
    fun getWearStatus(): Pair<WearStatusEnum, WearStatusEnum>
    fun parseWearStatus(wearStatusBytes: ByteArray)
    suspend fun readWearStatus(bleProvider: BleProvider)
}

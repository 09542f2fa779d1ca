/*
 * Fetches remap bytes from a device and keeps the latest payload in memory.
 */
package com.daltanor.device.manager.remap

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface RemapReader {
    suspend fun getRemap(bleProvider: BleProvider)

    fun getRemapPayload(): ByteArray

    fun updateRemap(payload: ByteArray)
}

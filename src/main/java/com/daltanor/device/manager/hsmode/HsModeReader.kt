/*
 * Holds the cached mode, filled by parsing bytes, reading over BLE, or a direct update.
 */
package com.daltanor.device.manager.hsmode

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface HsModeReader {
    val hsMode: HsModeEnum
    fun updateHsMode(value: HsModeEnum)
    fun parseHsMode(bytes: ByteArray)
    suspend fun readHsMode(bleProvider: BleProvider)
}

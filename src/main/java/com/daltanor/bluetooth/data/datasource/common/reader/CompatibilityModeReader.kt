/*
 * Holds the current compatibility mode, which can be filled by parsing raw bytes, by reading over
 * BLE, or by setting it directly.
 */
package com.daltanor.bluetooth.data.datasource.common.reader

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface CompatibilityModeReader {
    val compatibilityMode: CompatibilityMode

    fun parseCompatibilityMode(compatibilityModeBytes: ByteArray)

    suspend fun readCompatibilityMode(bleProvider: BleProvider)

    fun updateCompatibilityMode(compatibilityMode: CompatibilityMode)
}

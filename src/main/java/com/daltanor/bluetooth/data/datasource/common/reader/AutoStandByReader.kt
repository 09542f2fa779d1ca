/*
 * Declares a holder of the current auto-standby value, which is set by parsing raw bytes, by a BLE
 * read or by a direct update.
 */
package com.daltanor.bluetooth.data.datasource.common.reader

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface AutoStandByReader {
    val autoStandByMode: AutoStandBySealedClass

    fun parseAutoStandBy(autoStandByModeBytes: ByteArray)

    suspend fun readAutoStandBy(bleProvider: BleProvider)

    fun updateAutoStandBy(autoStandByMode: AutoStandBySealedClass)
}

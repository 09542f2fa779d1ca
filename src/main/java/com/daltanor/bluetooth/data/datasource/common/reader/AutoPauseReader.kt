/*
 * Declares a holder of the current auto-pause mode, which is set from raw bytes, by a BLE read or
 * by a direct update.
 */
package com.daltanor.bluetooth.data.datasource.common.reader

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface AutoPauseReader {

    val autoPause: AutoPauseMode

    fun parseAutoPause(autoPauseBytes: ByteArray)

    suspend fun readAutoPause(bleProvider: BleProvider)

    fun updateAutoPause(autoPause: AutoPauseMode)
}

/*
 * Exposes the current auto-pause mode, fills it by reading from the device or parsing raw bytes,
 * and writes a mode id, returning whether the write succeeded.
 */
package com.daltanor.device.manager.autopause

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.reader.AutoPauseMode

interface AutoPauseReadWriteHandler {
    val autoPause: AutoPauseMode
    suspend fun readAutoPause(bleProvider: BleProvider)
    fun parseAutoPause(autoPauseBytes: ByteArray)
    fun updateAutoPause(autoPause: AutoPauseMode)
    suspend fun setAutoPause(bleProvider: BleProvider, autoPauseId: Int): Boolean
}

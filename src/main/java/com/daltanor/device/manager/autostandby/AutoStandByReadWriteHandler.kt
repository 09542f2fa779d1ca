/*
 * Declares one contract for reading, parsing and writing the device's auto-standby setting,
 * exposing the last known mode and reporting write success as a Boolean.
 */
package com.daltanor.device.manager.autostandby

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.reader.AutoStandBySealedClass

interface AutoStandByReadWriteHandler {
    val autoStandByMode: AutoStandBySealedClass
    fun parseAutoStandBy(autoStandByModeBytes: ByteArray)
    fun updateAutoStandBy(autoStandByMode: AutoStandBySealedClass)
    suspend fun readAutoStandBy(bleProvider: BleProvider)
    suspend fun setAutoStandBy(bleProvider: BleProvider, autoStandbyId: Int): Boolean
}

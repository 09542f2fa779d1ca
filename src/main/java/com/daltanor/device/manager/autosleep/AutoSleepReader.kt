/*
 * Contract for reading auto-sleep from the device and holding the last known on/off flag locally.
 */
package com.daltanor.device.manager.autosleep

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface AutoSleepReader {
    fun getAutoSleepStateOn(): Boolean
    fun parseAutoSleep(bytes: ByteArray)
    suspend fun readAutoSleep(bleProvider: BleProvider)
    fun updateAutoSleep(value: Boolean)
}

/*
 * Contract for sending a new auto-sleep on/off value to the device.
 */
package com.daltanor.device.manager.autosleep

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface AutoSleepWriter {
    suspend fun setAutoSleep(bleProvider: BleProvider, stateOn: Boolean)
}

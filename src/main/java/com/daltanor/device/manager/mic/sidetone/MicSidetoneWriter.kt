/*
 * Declares suspending writes of the sidetone on/off state and volume through a BleProvider.
 */
package com.daltanor.device.manager.mic.sidetone

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface MicSidetoneWriter {
    suspend fun setMicSidetoneState(bleProvider: BleProvider, on: Boolean)
    suspend fun setMicSidetoneVolume(bleProvider: BleProvider, value: Int)
}

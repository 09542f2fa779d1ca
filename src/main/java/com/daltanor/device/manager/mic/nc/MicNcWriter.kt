/*
 * Sends an integer setting value to a device through a BleProvider.
 */
package com.daltanor.device.manager.mic.nc

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface MicNcWriter {
    suspend fun setMicNc(bleProvider: BleProvider, value: Int)
}

/*
 * Contract for sending a new audio reactive id to a device over BLE.
 */
package com.daltanor.device.manager.audioreactive

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface AudioReactiveWriter {
    suspend fun setAudioReactive(bleProvider: BleProvider, id: Int)
}

/*
 * Contract for pushing a preset value or raw custom band bytes to the device.
 */
package com.daltanor.device.manager.mic.equalizer.v2

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface V2MicEqualizerWriter {
    suspend fun setMicEqualizer(bleProvider: BleProvider, value: Int)
    suspend fun setMicCustomEqualizer(bleProvider: BleProvider, value: ByteArray)
}

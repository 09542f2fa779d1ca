/*
 * Declares a single suspend operation that sends raw equalizer bytes over BLE.
 */
package com.daltanor.device.manager.customequalizer

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface CustomEqualizerWriter {
    suspend fun setCustomEqualizer(bleProvider: BleProvider, bytes: ByteArray)
}

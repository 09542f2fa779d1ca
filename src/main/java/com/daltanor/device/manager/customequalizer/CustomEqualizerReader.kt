/*
 * Declares reading equalizer data over BLE, keeping the latest raw band bytes and replacing them
 * from supplied bytes.
 */
package com.daltanor.device.manager.customequalizer

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface CustomEqualizerReader {
    val customBandBytes: ByteArray
    suspend fun readCustomEqualizer(bleProvider: BleProvider)
    fun updateCustomEqualizer(bytes: ByteArray)
}

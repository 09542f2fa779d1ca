/*
 * Defines the device-side equalizer work that the provider delegates to: band limits, current
 * values and names, single and batch writes over BLE, reads, parsing of raw bytes, and reset.
 */
package com.daltanor.device.manager.customequalizer

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.domain.model.BandValue

interface CustomEqualizerReadWriteHandler {
    val customBandMaxValue: Int
    val customBandStepValue: Int

    val customBandValues: List<BandValue>

    suspend fun setCustomEqualizerBatch(bleProvider: BleProvider, values: List<Int>)
    suspend fun setCustomEqualizer(bleProvider: BleProvider, index: Int, value: Int)
    suspend fun readCustomEqualizer(bleProvider: BleProvider)
    fun parseCustomEqualizer(bytes: ByteArray)
    suspend fun resetCustomEqualizer(bleProvider: BleProvider)
    val customBandNames: List<String>
}

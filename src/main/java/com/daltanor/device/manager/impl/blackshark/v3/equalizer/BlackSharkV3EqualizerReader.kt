/*
 * Contract for the part that reads equalizer entries from a device, parses their bytes and holds
 * the resulting list.
 */
package com.daltanor.device.manager.impl.blackshark.v3.equalizer

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.domain.model.Equalizer

internal interface BlackSharkV3EqualizerReader {
    val equalizerValues: List<Equalizer>
    val equalizerCommand: ByteArray
    suspend fun readEqualizer(bleProvider: BleProvider)
    fun parseEqualizer(bytes: ByteArray)
    fun updateEqualizer(values: List<Equalizer>)
}

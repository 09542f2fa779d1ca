/*
 * Declares an equalizer handler: a read-only values list, suspending calls that read, activate by
 * id or write equalizers through a BleProvider, and plain calls that update values or parse raw
 * bytes.
 */
package com.daltanor.device.manager.impl.blackshark.v3.equalizer

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.domain.model.Equalizer

interface BlackSharkV3EqualizerReadWriteHandler {

    val values: List<Equalizer>

    suspend fun readEqualizer(bleProvider: BleProvider)
    suspend fun setActiveEqualizer(bleProvider: BleProvider, id: Int)
    suspend fun setEqualizer(bleProvider: BleProvider, values: List<Equalizer>)

    fun updateEqualizer(values: List<Equalizer>)
    fun parseEqualizer(bytes: ByteArray)
}

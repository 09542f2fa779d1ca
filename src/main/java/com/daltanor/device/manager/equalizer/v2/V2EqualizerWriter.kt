/*
 * Write contract that takes already encoded data: one raw byte for a preset and a byte array for
 * custom bands.
 */
package com.daltanor.device.manager.equalizer.v2

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface V2EqualizerWriter {
    suspend fun setEqualizer(bleProvider: BleProvider, value: Byte)
    suspend fun setCustomEqualizer(bleProvider: BleProvider, bytes: ByteArray)
}

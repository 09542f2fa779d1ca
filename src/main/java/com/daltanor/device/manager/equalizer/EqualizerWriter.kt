/*
 * Writes an equalizer id or a group id to a device, and neither call returns a result.
 */
package com.daltanor.device.manager.equalizer

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface EqualizerWriter {
    suspend fun setEqualizer(bleProvider: BleProvider, equalizerId: Int)
    suspend fun setEqualizerGroup(bleProvider: BleProvider, equalizerGroupId: Int)
}

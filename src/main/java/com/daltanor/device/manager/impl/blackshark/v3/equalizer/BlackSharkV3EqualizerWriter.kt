/*
 * Sets a device's equalizer over BLE, either from an Equalizer value or from raw bytes.
 */
package com.daltanor.device.manager.impl.blackshark.v3.equalizer

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.domain.model.Equalizer

interface BlackSharkV3EqualizerWriter {
    suspend fun setEqualizer(bleProvider: BleProvider, value: Equalizer)

    suspend fun setEqualizer(bleProvider: BleProvider, bytes: ByteArray)
}

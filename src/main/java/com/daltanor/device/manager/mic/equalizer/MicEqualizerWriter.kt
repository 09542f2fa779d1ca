package com.daltanor.device.manager.mic.equalizer

import com.daltanor.bluetooth.data.datasource.common.BleProvider

/**
 * Sends a mic equalizer value to the device.
 */
interface MicEqualizerWriter {
    /**
     * A function to write the input value to the mic equalizer characteristic.
     *
     * @param value The new value of the mic equalizer characteristic.
     * @return Unit
     */
    suspend fun setMicEqualizer(bleProvider: BleProvider, value: Int)
}

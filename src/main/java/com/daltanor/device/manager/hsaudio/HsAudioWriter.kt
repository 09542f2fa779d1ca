package com.daltanor.device.manager.hsaudio

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface HsAudioWriter {
    /**
     * Only the low 8 bits of value reach the device; true when the device answered.
     */
    suspend fun setHsAudio(bleProvider: BleProvider, value: Int): Boolean
}

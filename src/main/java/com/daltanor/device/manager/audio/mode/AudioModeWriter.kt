package com.daltanor.device.manager.audio.mode

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface AudioModeWriter {
    /**
     * The id is sent as a single byte, so only its low eight bits reach the device. Returns true
     * when the device answered the write, false when it failed.
     */
    suspend fun setAudioMode(bleProvider: BleProvider, id: Int): Boolean
}

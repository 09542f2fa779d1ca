package com.daltanor.device.manager.audio.mute

import com.daltanor.bluetooth.data.datasource.common.BleProvider

interface AudioMuteReader {
    /**
     * the enabled state of audio mute.
     */
    val audioMute: AudioMuteEnum

    /**
     * Parse audio mute value
     *
     * @param[bytes] Bytes data.
     */
    fun parseAudioMute(bytes: ByteArray)

    /**
     * Read audio mute value
     *
     * @param[bleProvider] [BleProvider] interface.
     */
    suspend fun readAudioMute(bleProvider: BleProvider)


    /**
     * Update audio mute value
     *
     * @param[value] The state of audio mute.
     */
    fun updateAudioMute(value: AudioMuteEnum)
}

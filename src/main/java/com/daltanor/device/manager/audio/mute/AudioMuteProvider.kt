package com.daltanor.device.manager.audio.mute

import com.daltanor.device.model.Audio
import kotlinx.coroutines.flow.StateFlow

/**
 * Exposes mute state as a StateFlow and funnels reads and parsing through a reader.
 */
interface AudioMuteProvider {
    /**
     * [StateFlow] for audio mute capability.
     */
    val audioMuteState: StateFlow<Audio.Mute.State>

    /**
     * Update [audioMuteState] with [state].
     *
     * @param[state] [Audio.Mute.State] object.
     */
    fun updateAudioMuteState(state: Audio.Mute.State)

    /**
     * Parse audio mute value
     *
     * @param[bytes] Bytes data.
     */
    suspend fun parseAudioMute(bytes: ByteArray)

    /**
     * Read audio mute value
     *
     */
    suspend fun readAudioMute()

    /**
     * Update [audioMuteState] by using [AudioMuteReader.audioMute]
     *
     */
    fun updateAudioMuteState()
}

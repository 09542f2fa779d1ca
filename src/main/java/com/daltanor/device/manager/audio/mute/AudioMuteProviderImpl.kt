/*
 * Exposes the mute state as a StateFlow and passes reads and parses to the handler, which keeps
 * its own cached mute value. Reading or parsing does not change the flow; updateAudioMuteState()
 * must be called afterwards to copy the cached value into it.
 */
package com.daltanor.device.manager.audio.mute

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.device.model.Audio
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class AudioMuteProviderImpl(
    private val bleProvider: BleProvider,
    private val readWriteHandler: AudioMuteReadWriteHandler
) : AudioMuteProvider {
    private val _state = MutableStateFlow(Audio.Mute.State())
    override val audioMuteState: StateFlow<Audio.Mute.State> = _state

    /**
     * Replaces the whole state, unlike the no-argument overload.
     */
    override fun updateAudioMuteState(state: Audio.Mute.State) {
        _state.value = state
    }

    override suspend fun parseAudioMute(bytes: ByteArray) {
        readWriteHandler.parseAudioMute(bytes)
    }

    override suspend fun readAudioMute() {
        readWriteHandler.readAudioMute(bleProvider)
    }

    override fun updateAudioMuteState() {
        val state = readWriteHandler.audioMute == AudioMuteEnum.ENABLED
        // Only stateOn changes, and both UNSUPPORTED and DISABLED give false.
        _state.update { it.copy(stateOn = state) }
    }
}

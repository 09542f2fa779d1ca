/*
 * Sets out the audio-mode feature: reading and parsing the device mode, handling UI actions,
 * exposing state as a StateFlow and registering a dashboard refresh callback.
 */
package com.daltanor.device.manager.audio.mode

import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.device.action.AudioModeUIAction
import com.daltanor.device.state.AudioModeState
import kotlinx.coroutines.flow.StateFlow

interface AudioModeProvider {
    fun setUpdateAudioModeFeature(updateDashboardFeature: () -> Unit)
    val audioModeFeature: FeatureItem
    fun sendAction(action: AudioModeUIAction)
    suspend fun readAudioMode()
    suspend fun parseAudioMode(bytes: ByteArray)
    val audioModeState: StateFlow<AudioModeState>
    fun updateAudioModeState()
}

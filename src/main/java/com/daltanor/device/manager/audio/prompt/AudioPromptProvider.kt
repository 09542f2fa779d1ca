/*
 * Contract for audio prompt state: exposes it as a StateFlow, refreshes it from device bytes or a
 * read, sends actions, and registers a feature-update callback.
 */
package com.daltanor.device.manager.audio.prompt

import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.device.model.Audio
import kotlinx.coroutines.flow.StateFlow

interface AudioPromptProvider {

    val audioPromptState: StateFlow<Audio.Prompt.State>

    val audioPromptFeature: FeatureItem
    fun sendAction(action: Audio.Prompt.Action)
    suspend fun parseAudioPrompt(bytes: ByteArray)
    suspend fun readAudioPrompt()
    fun setUpdateAudioPromptFeature(updateSettingFeature: () -> Unit)
}

/*
 * Contract for a component that exposes the voice prompt feature, its supported languages and its
 * current state as a StateFlow. It also accepts user actions and a callback for refreshing the
 * feature.
 */
package com.daltanor.device.manager.voiceprompt

import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.domain.model.VoicePromptLanguageModel
import com.daltanor.device.action.VoicePromptAction
import kotlinx.coroutines.flow.StateFlow

interface VoicePromptLanguageProvider {
    val voicePromptFeature: FeatureItem
    val voicePromptLanguageState: StateFlow<Any>
    val supportedVoicePromptValues: List<VoicePromptLanguageModel>
    /**
     * This is false unless an implementation overrides it.
     */
    val showWarningDialog: Boolean
        get() = false

    suspend fun readVoicePromptLanguage()
    fun updateVoicePromptLanguageState()
    fun sendAction(action: VoicePromptAction)
    fun setUpdateVoicePromptFeature(updateSettingFeature: () -> Unit)
}

package com.daltanor.audio.ui.product.dashboard

import androidx.lifecycle.viewModelScope
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.stt.api.AudioCommand
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Highlights features mentioned in commands via STT for 2 seconds.
 */
fun DashboardViewModel.highlightFeaturesFromCommands(commands: List<AudioCommand>) {
    // Each call starts its own coroutine, so an earlier call's clear can wipe highlights set by a
    // later call less than 2 seconds after it.
    viewModelScope.launch {
        // Unmapped functions are dropped; the set removes duplicates, so "setAudioEQPreset" plus
        // "setCustomAudioEQ" yields one EQ entry.
        val featureIds = commands.mapNotNull { command ->
            when (command.function) {
                "setMicEQPreset" -> FeatureIds.FEATURE_MIC_EQUALIZER
                "setUltraLowLatencyMode" -> FeatureIds.FEATURE_HS_MODE
                "setCustomMicEQ" -> FeatureIds.FEATURE_MIC_EQUALIZER
                "setInCallAudioMix" -> FeatureIds.FEATURE_HS_AUDIO
                "setRoller" -> FeatureIds.FEATURE_ROLLER_ROLE
                "setAudioEQPreset" -> FeatureIds.FEATURE_EQ
                "setGamingMode" -> FeatureIds.FEATURE_GAMING_MODE
                "setANCMode" -> FeatureIds.FEATURE_ANC
                "setCustomAudioEQ" -> FeatureIds.FEATURE_EQ
                "setANCLevel" -> FeatureIds.FEATURE_ANC
                "setMicSidetone" -> FeatureIds.FEATURE_MIC_SIDETONE
                else -> null
            }?.ordinal
        }.toSet()

        // The state holds enum ordinals, not the FeatureIds values themselves.
        _uiState.update { it.copy(highlightFeatureIds = featureIds) }

        // Clear highlights after 2 seconds
        delay(2_000)
        _uiState.update { it.copy(highlightFeatureIds = emptySet()) }
    }
}

/*
 * Contract for a component that holds the mic equalizer settings, its feature item and an
 * observable state. It reads, parses and publishes both the preset and the custom equalizer, and
 * it takes UI actions through sendAction.
 */
package com.daltanor.device.manager.mic.equalizer.v2

import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.device.model.V2MicEqualizerAction
import com.daltanor.device.model.V2MicEqualizerSettings
import kotlinx.coroutines.flow.StateFlow

interface V2MicEqualizerProvider {
    val micEqualizerSettings: V2MicEqualizerSettings
    val micEqualizerFeature: FeatureItem
    /**
     * StateFlow<*> leaves the state's element type to each implementation.
     */
    val micEqualizerState: StateFlow<*>
    fun setUpdateMicEqualizerFeature(updateDashboardFeature: () -> Unit)
    fun sendAction(action: V2MicEqualizerAction)
    fun initMicEqualizer()
    suspend fun readMicEqualizer()
    suspend fun parseMicEqualizer(bytes: ByteArray)
    fun updateMicEqualizerState()
    suspend fun readMicCustomEqualizer()
    suspend fun parseMicCustomEqualizer(bytes: ByteArray)
    fun updateMicCustomEqualizerState()
}

/*
 * Contract for the equalizer feature: it exposes the feature item and the current preset and band
 * state, parses raw device bytes, takes user actions, reads values from the device and declares a
 * cloud sync.
 */
package com.daltanor.device.manager.equalizer.v2

import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.device.model.V2EqualizerAction
import com.daltanor.device.model.V2EqualizerSettings
import kotlinx.coroutines.flow.StateFlow
import com.daltanor.device.model.V2EqualizerBandState
import com.daltanor.device.model.V2EqualizerState

interface V2EqualizerProvider {
    fun setUpdateEqualizerFeature(updateDashboardFeature: () -> Unit)

    val equalizerFeature: FeatureItem
    /**
     * Because these are StateFlows, each always holds a current value, and new collectors receive
     * it first.
     */
    val equalizerState: StateFlow<V2EqualizerState>
    val equalizerBandState: StateFlow<V2EqualizerBandState>

    fun initEqualizer()
    suspend fun parseEqualizer(bytes: ByteArray)
    suspend fun parseCustomEqualizer(bytes: ByteArray)

    fun sendAction(action: V2EqualizerAction)

    suspend fun readEqualizer()
    suspend fun readCustomEqualizer()
    suspend fun syncCloudEqualizer(updateRequired: Boolean = false)

    fun updateCustomEqualizerState()
    fun updateEqualizerState()

    val equalizerSettings: V2EqualizerSettings
}

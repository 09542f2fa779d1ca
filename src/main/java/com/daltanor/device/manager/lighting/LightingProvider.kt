/*
 * Declares a lighting component that exposes its mode as a StateFlow and a dashboard feature item,
 * takes actions, reads and parses mode bytes, and accepts a feature-update callback.
 */
package com.daltanor.device.manager.lighting

import com.daltanor.device.state.LightingModeState

import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.device.action.LightingModeAction
import kotlinx.coroutines.flow.StateFlow

interface LightingProvider {

    val lightingModeState: StateFlow<LightingModeState>
    val lightingFeature: FeatureItem

    fun sendAction(action: LightingModeAction)

    suspend fun readLightingMode()

    suspend fun parseLightingMode(lightingModeBytes: ByteArray)

    fun setUpdateLightingFeature(updateDashboardFeature: () -> Unit)

    fun updateLightingState()
}

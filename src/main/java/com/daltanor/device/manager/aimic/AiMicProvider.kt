/*
 * Contract for AI mic consumers: exposes the level as a StateFlow and a dashboard FeatureItem,
 * reads or parses the device mode, accepts actions, and takes a no-argument callback for
 * refreshing the dashboard feature.
 */
package com.daltanor.device.manager.aimic

import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.device.action.AiMicAction
import com.daltanor.device.state.AiMicState
import kotlinx.coroutines.flow.StateFlow

interface AiMicProvider {
    val aiMicState: StateFlow<AiMicState>
    val aiMicFeature: FeatureItem

    suspend fun readAiMicMode()
    suspend fun parseAiMicMode(aiMicModeBytes: ByteArray)
    fun updateAiMicState()
    fun setUpdateAiMicFeature(updateDashboardFeature: () -> Unit)
    fun sendAction(action: AiMicAction)
}

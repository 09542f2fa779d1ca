/*
 * Contract for the audio reactive dashboard feature: reading the state, handling UI actions, and
 * registering a callback that runs after a change.
 */
package com.daltanor.device.manager.audioreactive

import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.device.action.AudioReactiveUIAction

interface AudioReactiveProvider {
    val audioReactiveFeature: FeatureItem
    suspend fun readAudioReactive()
    fun sendAction(action: AudioReactiveUIAction)
    fun setUpdateAudioReactiveFeature(updateDashboardFeature: () -> Unit)
}

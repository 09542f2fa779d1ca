/*
 * Contract for reading and parsing headset audio state, exposing it as a StateFlow and a
 * FeatureItem, with a callback to refresh the dashboard.
 */
package com.daltanor.device.manager.hsaudio

import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.device.model.HsAudioAction
import kotlinx.coroutines.flow.StateFlow

interface HsAudioProvider {
    suspend fun readHsAudio()
    suspend fun parseHsAudio(bytes: ByteArray)
    fun updateHsAudioState()
    fun sendAction(action: HsAudioAction)
    fun setUpdateHsAudioFeature(updateDashboardFeature: () -> Unit)
    val hsAudioFeature: FeatureItem
    val hsAudioState: StateFlow<*>
}

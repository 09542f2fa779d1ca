/*
 * Contract for a sound normalization feature: read its state, send set actions, and register a
 * dashboard refresh callback.
 */
package com.daltanor.device.manager.soundnormalization

import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.device.action.SoundNormalizationUIAction

interface SoundNormalizationProvider {
    val soundNormalizationFeature: FeatureItem
    suspend fun readSoundNormalization()
    fun sendAction(action: SoundNormalizationUIAction)
    fun setUpdateSoundNormalizationFeature(updateDashboardFeature: () -> Unit)
}

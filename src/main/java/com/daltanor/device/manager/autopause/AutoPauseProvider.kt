/*
 * Declares the auto-pause feature contract: describing the feature, reading or parsing the mode,
 * registering a refresh callback and handling UI actions.
 */
package com.daltanor.device.manager.autopause

import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.device.action.AutoPauseUIAction

interface AutoPauseProvider {
    val autoPauseFeature: FeatureItem
    suspend fun readAutoPause()
    suspend fun parseAutoPause(autoPauseBytes: ByteArray)
    fun setUpdateAutoPauseFeature(updateSettingFeature: () -> Unit)
    fun sendAction(action: AutoPauseUIAction)
}

/*
 * Contract for auto-standby: a feature item and a state flow for the UI, UI actions coming in, a
 * suspending read, and a registered callback to run when the settings feature must be refreshed.
 */
package com.daltanor.device.manager

import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.device.action.AutoStandbyUIAction
import com.daltanor.device.state.AutoStandbyState
import kotlinx.coroutines.flow.StateFlow

interface AutoStandbyProvider {
    fun setUpdateAutoStandbyFeature(updateSettingFeature: () -> Unit)
    val autoStandbyFeature: FeatureItem
    val autoStandbyState: StateFlow<AutoStandbyState>
    fun sendAction(action: AutoStandbyUIAction)
    fun updateAutoStandbyState()
    suspend fun readAutoStandBy()
}

/*
 * Contract that exposes quick-setting to the UI: a feature item, the state as a StateFlow, a hook
 * for a feature-update callback, a read trigger and an action entry point.
 */
package com.daltanor.device.manager.quicksetting

import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.device.action.QuickSettingUIAction
import com.daltanor.device.state.QuickSettingState
import kotlinx.coroutines.flow.StateFlow

interface QuickSettingProvider {
    val quickSettingFeature: FeatureItem
    val quickSettingState: StateFlow<QuickSettingState>
    fun setUpdateQuickSettingFeature(updateDashboardFeature: () -> Unit)
    fun updateQuickSettingState()
    suspend fun readQuickSetting()
    fun sendAction(action: QuickSettingUIAction)
}

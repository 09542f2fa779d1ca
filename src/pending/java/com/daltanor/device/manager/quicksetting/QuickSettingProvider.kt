package com.daltanor.device.manager.quicksetting

import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.device.action.QuickSettingUIAction
import unnamed.y38

/**
 * Supplies the quick setting feature and its state for display, with a callback to refresh the
 * dashboard after changes.
 */
interface QuickSettingProvider {
    val quickSettingFeature: FeatureItem
    val quickSettingState: y38
    fun setUpdateQuickSettingFeature(updateDashboardFeature: () -> Unit)
    fun updateQuickSettingState()
    suspend fun readQuickSetting()
    fun sendAction(action: QuickSettingUIAction)
}

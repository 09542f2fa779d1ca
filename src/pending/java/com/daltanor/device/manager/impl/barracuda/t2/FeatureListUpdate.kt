package com.daltanor.device.manager.impl.barracuda.t2

import com.daltanor.common.domain.model.FeatureIds

/**
 * Refreshes only the gaming mode and quick connect entries, leaving the other feature list items
 * as they are.
 */
internal fun BarracudaDeviceManager.refreshGamingAndQuickConnect() {
    updateFeatureListItem(
        listOf(
            FeatureIds.FEATURE_GAMING_MODE,
            FeatureIds.FEATURE_QUICK_CONNECT
        )
    )
}

/*
 * Read-only wrapper around a FeatureItem list, which is empty when constructed without arguments.
 */
package com.daltanor.device.state

import com.daltanor.common.domain.model.FeatureItem

data class SettingsListItemState(
    val featureItems: List<FeatureItem> = emptyList()
)

/*
 * Holds the dashboard feature items and an inProgressReading flag, which default to an empty list
 * and false.
 */
package com.daltanor.device.state

import com.daltanor.common.domain.model.FeatureItem

data class DashboardListItemState(
    val listItems: List<FeatureItem> = emptyList(),
    val inProgressReading: Boolean = false
)

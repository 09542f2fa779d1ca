/*
 * Immutable value keyed by a FeatureIds entry; only id and title are required, and every other
 * field has a default.
 */
package com.daltanor.common.domain.model

/**
 * As a data class, copy() can change one flag such as enabled or ignored, while equality compares
 * every field, including both widget lists.
 */
data class FeatureItem(
    val id: FeatureIds,
    val iconResId: Int = -1,
    val iconUrl: String = "",
    val title: String,
    val description: String = "",
    val enabledNote: String = "",
    val disabledNote: String = "",
    val ignoredNote: String = "",
    val useIconFilter: Boolean = true,
    val sortOrder: Int = 0,
    val enabled: Boolean = true,
    val clickable: Boolean = true,
    val onFlyAction: Boolean = false,
    val endedFlyAction: Boolean = false,
    val ignored: Boolean = false,
    val blockedWidgets: List<FeatureItemWidget> = emptyList(),
    val widgets: List<FeatureItemWidget> = emptyList()
)

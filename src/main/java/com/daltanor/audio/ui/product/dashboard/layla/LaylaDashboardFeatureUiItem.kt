/*
 * Holds one dashboard feature row's display state as an immutable data class; updates go through
 * copy(), and equality compares every property.
 */
package com.daltanor.audio.ui.product.dashboard.layla

import com.daltanor.audio.ui.product.common.LaylaProgressLayoutListData
import com.daltanor.audio.ui.product.dashboard.components.FeatureVListRowWidgetUiItem

/**
 * Each property has a default, so callers pass only what differs; id and icon resource default to
 * -1, texts and widget lists to empty.
 */
data class LaylaDashboardFeatureUiItem(
    override val id: Int = -1,
    override val title: String = "",
    val subTitle: String = "",
    val startIconResId: Int = -1,
    val userStartIconTintColor: Boolean = false,
    val clickable: Boolean = true,
    val ignored: Boolean = false,
    val enabled: Boolean = true,
    val onFlyAction: Boolean = false,
    val endedFlyAction: Boolean = false,
    val action: LaylaDashboardUiAction? = null,
    val enabledNote: String = "",
    val disabledNote: String = "",
    val ignoredNote: String = "",
    val blockedWidgets: List<FeatureVListRowWidgetUiItem> = listOf(),
    val widgets: List<FeatureVListRowWidgetUiItem> = listOf(),
) : LaylaProgressLayoutListData()

/*
 * Holds one dashboard feature row as an immutable value: texts, an icon given by resource id or
 * URL, enabled and ignored flags with matching notes, an optional action and two widget lists.
 */
package com.daltanor.audio.ui.product.dashboard

import com.daltanor.audio.ui.product.common.ProgressLayoutListData
import com.daltanor.audio.ui.product.dashboard.components.FeatureVListRowWidgetUiItem

/**
 * Being a data class, equals and copy cover every field, both widget lists included; id and title
 * override members of ProgressLayoutListData.
 */
data class DashboardFeatureUiItem(
    override val id: Int = -1,
    override val title: String = "",
    val subTitle: String = "",
    val iconResId: Int = -1,
    val iconUrl: String = "",
    val useIconResIdTintColor: Boolean = false,
    val clickable: Boolean = true,
    val ignored: Boolean = false,
    val enabled: Boolean = true,
    val onFlyAction: Boolean = false,
    val endedFlyAction: Boolean =  false,
    val action: DashboardUiAction? = null,
    val enabledNote: String = "",
    val disabledNote: String = "",
    val ignoredNote: String = "",
    val blockedWidgets: List<FeatureVListRowWidgetUiItem> = listOf(),
    val widgets: List<FeatureVListRowWidgetUiItem> = listOf(),
) : ProgressLayoutListData()

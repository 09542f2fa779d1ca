/*
 * Holds the immutable state of one dashboard feature row. It overrides the nine ListItem
 * properties with defaults. Ten dashboard-only properties add status flags, an optional
 * DashboardUiAction, three note strings, and separate lists of trailing widgets, blocked widgets
 * and their actions.
 */
package com.daltanor.audio.ui.product.dashboard

import com.daltanor.audio.ui.components.list.ItemClickable
import com.daltanor.audio.ui.components.list.ItemPriorityRole
import com.daltanor.audio.ui.components.list.ItemSelectable
import com.daltanor.audio.ui.components.list.ItemText
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.audio.ui.components.list.ListItem

/**
 * Every parameter has a default, so callers can pass only the fields they need. Being a data
 * class, copy() changes single fields, and equality compares all nineteen properties.
 */
data class DashboardFeatureListItem(
    override val id: Int = -1,
    override val headline: ItemText = ItemText(),
    override val supportText: ItemText = ItemText(),
    override val leadingWidgets: List<ItemWidget> = emptyList(),
    override val trailingWidgets: List<ItemWidget> = emptyList(),
    override val selectable: ItemSelectable = ItemSelectable(),
    override val clickable: ItemClickable? = null,
    override val hasDivider: Boolean = true,
    override val priorityLevel: ItemPriorityRole = ItemPriorityRole.Default,
    val ignored: Boolean = false,
    val onFlyAction: Boolean = false,
    val endedFlyAction: Boolean = false,
    val action: DashboardUiAction? = null,
    val enabledNote: String = "",
    val disabledNote: String = "",
    val ignoredNote: String = "",
    val trailingWidgetActions: List<DashboardUiAction> = emptyList(),
    val trailingBlockedWidgets: List<ItemWidget> = emptyList(),
    val trailingBlockedWidgetActions: List<DashboardUiAction> = emptyList(),
) : ListItem

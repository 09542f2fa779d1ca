/*
 * Describes one settings row as a ListItem, adding an optional SettingUiAction for the whole row
 * and a list of SettingUiActions for its trailing widgets.
 */
package com.daltanor.audio.ui.product.setting

import com.daltanor.audio.ui.components.list.ItemClickable
import com.daltanor.audio.ui.components.list.ItemPriorityRole
import com.daltanor.audio.ui.components.list.ItemSelectable
import com.daltanor.audio.ui.components.list.ItemText
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.audio.ui.components.list.ListItem

/**
 * The defaults give a row with id -1, empty texts and widgets, no clickable, a divider and Default
 * priority; trailingWidgetActions is a separate list from trailingWidgets, and nothing in this
 * class links an action to a widget.
 */
data class SettingsListItem(
    override val id: Int = -1,
    override val headline: ItemText = ItemText(),
    override val supportText: ItemText = ItemText(),
    override val leadingWidgets: List<ItemWidget> = emptyList(),
    override val trailingWidgets: List<ItemWidget> = emptyList(),
    override val selectable: ItemSelectable = ItemSelectable(),
    override val clickable: ItemClickable? = null,
    override val hasDivider: Boolean = true,
    override val priorityLevel: ItemPriorityRole = ItemPriorityRole.Default,
    val action: SettingUiAction? = null,
    val trailingWidgetActions: List<SettingUiAction> = emptyList()
) : ListItem

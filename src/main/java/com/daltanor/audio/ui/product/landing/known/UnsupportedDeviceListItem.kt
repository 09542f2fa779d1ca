/*
 * Describes one unsupported-device row for a list: the ListItem display properties, plus whether
 * the device is connected and which context-menu entries it offers.
 */
package com.daltanor.audio.ui.product.landing.known

import com.daltanor.audio.ui.components.ContextMenuItem
import com.daltanor.audio.ui.components.list.ItemClickable
import com.daltanor.audio.ui.components.list.ItemPriorityRole
import com.daltanor.audio.ui.components.list.ItemSelectable
import com.daltanor.audio.ui.components.list.ItemText
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.audio.ui.components.list.ListItem

/**
 * Every field has a default, so a row can be built by passing only the values that differ;
 * clickable defaults to null and hasDivider to true, and data-class equality compares all eleven
 * fields, including connected and contextMenu.
 */
data class UnsupportedDeviceListItem(
    override val id: Int = -1,
    override val headline: ItemText = ItemText(),
    override val supportText: ItemText = ItemText(),
    override val leadingWidgets: List<ItemWidget> = listOf(),
    override val trailingWidgets: List<ItemWidget> = listOf(),
    override val selectable: ItemSelectable = ItemSelectable(),
    override val clickable: ItemClickable? = null,
    override val hasDivider: Boolean = true,
    override val priorityLevel: ItemPriorityRole = ItemPriorityRole.Default,
    val connected: Boolean = false,
    val contextMenu: List<ContextMenuItem> = listOf()
): ListItem

/*
 * Describes one known device as an immutable row for the shared list component, with the ListItem
 * display fields plus a connection flag and context menu entries.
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
 * Every field has a default, so a bare instance has id -1, empty texts, no widgets, no click
 * handler and a divider; as a data class, equals and copy also cover connected and contextMenu.
 */
data class KnownDeviceListItem(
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
) : ListItem

/*
 * Holds one gesture row for the remap list; it implements ListItem so VListItem can draw it, adds
 * remap-only fields, and RemapGestureList passes the tapped row back through onItemClick.
 */
package com.daltanor.audio.ui.product.remap.components

import com.daltanor.audio.ui.components.list.ItemClickable
import com.daltanor.audio.ui.components.list.ItemPriorityRole
import com.daltanor.audio.ui.components.list.ItemSelectable
import com.daltanor.audio.ui.components.list.ItemText
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.audio.ui.components.list.ListItem

/**
 * With no arguments the row has id -1, empty text and widgets, a divider, no click handler and
 * configurable true; both lists in groupActions start empty.
 */
data class RemapGestureListItem(

    override val id: Int = -1,
    override val headline: ItemText = ItemText(),
    override val supportText: ItemText = ItemText(),
    override val leadingWidgets: List<ItemWidget> = emptyList(),
    override val trailingWidgets: List<ItemWidget> = emptyList(),
    override val selectable: ItemSelectable = ItemSelectable(),
    override val clickable: ItemClickable? = null,
    override val hasDivider: Boolean = true,
    override val priorityLevel: ItemPriorityRole = ItemPriorityRole.Default,

    val configurable: Boolean = true,
    val configurableNotes: String = "",
    val groupActions: Pair<List<RemapActionGroupItem>, List<RemapActionGroupItem>> = Pair(emptyList(), emptyList())

) : ListItem

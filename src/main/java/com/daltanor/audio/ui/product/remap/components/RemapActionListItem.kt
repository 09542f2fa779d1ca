/*
 * Models one row in a remap action list: it gives every ListItem property a default and adds a
 * touch event id, configurability data and two lists of action groups.
 */
package com.daltanor.audio.ui.product.remap.components

import com.daltanor.audio.ui.components.list.ItemClickable
import com.daltanor.audio.ui.components.list.ItemPriorityRole
import com.daltanor.audio.ui.components.list.ItemSelectable
import com.daltanor.audio.ui.components.list.ItemText
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.audio.ui.components.list.ListItem

data class RemapActionListItem(
    override val id: Int = -1,
    override val headline: ItemText = ItemText(),
    override val supportText: ItemText = ItemText(),
    override val leadingWidgets: List<ItemWidget> = listOf(),
    override val trailingWidgets: List<ItemWidget> = listOf(),
    override val selectable: ItemSelectable = ItemSelectable(),
    override val clickable: ItemClickable? = null,
    override val hasDivider: Boolean = true,
    override val priorityLevel: ItemPriorityRole = ItemPriorityRole.Default,

    val touchEventId: Int = -1,
    val configurable: Boolean = true,
    val configurableNotes: String = "",
    val groupActions: Pair<List<RemapActionGroupItem>, List<RemapActionGroupItem>> = Pair(listOf(), listOf())
) : ListItem

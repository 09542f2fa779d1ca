/*
 * Holds one tutorial list entry as an immutable ListItem value, adding a description, a selected
 * flag and the gid, pid and heroResId integers, with every property defaulting to empty text,
 * empty lists, null, false, true for hasDivider or -1.
 */
package com.daltanor.audio.ui.product.tutorial.v2

import com.daltanor.audio.ui.components.list.ItemClickable
import com.daltanor.audio.ui.components.list.ItemPriorityRole
import com.daltanor.audio.ui.components.list.ItemSelectable
import com.daltanor.audio.ui.components.list.ItemText
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.audio.ui.components.list.ListItem

/**
 * Because every parameter has a default, callers name only what differs, and copy() yields changed
 * items; data-class equality covers selected too, so toggling it gives an unequal item.
 */
data class V2TutorialItem(
    override val id: Int = -1,
    override val headline: ItemText = ItemText(),
    override val supportText: ItemText = ItemText(),
    override val leadingWidgets: List<ItemWidget> = listOf(),
    override val trailingWidgets: List<ItemWidget> = listOf(),
    override val selectable: ItemSelectable = ItemSelectable(),
    override val clickable: ItemClickable? = null,
    override val hasDivider: Boolean = true,
    override val priorityLevel: ItemPriorityRole = ItemPriorityRole.Default,

    val description: ItemText = ItemText(),

    val selected: Boolean = false,
    val gid: Int = -1,
    val pid: Int = -1,
    val heroResId: Int = -1,
): ListItem

/*
 * Describes one row of the tutorial gesture list as an immutable value implementing ListItem, so
 * shared list components can render it; every field has a default, so callers set only what
 * differs.
 */
package com.daltanor.audio.ui.product.tutorial

import com.daltanor.audio.ui.components.list.ItemClickable
import com.daltanor.audio.ui.components.list.ItemPriorityRole
import com.daltanor.audio.ui.components.list.ItemSelectable
import com.daltanor.audio.ui.components.list.ItemText
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.audio.ui.components.list.ListItem

data class TutorialGestureListItem(
    override val id: Int = -1,
    override val headline: ItemText = ItemText(),
    override val supportText: ItemText = ItemText(),
    override val leadingWidgets: List<ItemWidget> = emptyList(),
    override val trailingWidgets: List<ItemWidget> = emptyList(),
    override val selectable: ItemSelectable = ItemSelectable(),
    override val clickable: ItemClickable? = null,
    override val hasDivider: Boolean = true,
    override val priorityLevel: ItemPriorityRole = ItemPriorityRole.Default,
) : ListItem

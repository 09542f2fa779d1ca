package com.daltanor.audio.ui.product.common.feature

import com.daltanor.audio.ui.components.list.ItemClickable
import com.daltanor.audio.ui.components.list.ItemPriorityRole
import com.daltanor.audio.ui.components.list.ItemSelectable
import com.daltanor.audio.ui.components.list.ItemText
import com.daltanor.audio.ui.components.list.ListItem
import com.daltanor.audio.ui.components.list.ItemWidget

/**
 * List row for one ANC mode. Trailing widgets, divider and priority are fixed; the three notes are
 * what the option sheet reports when the row is tapped (selectedNote when enabled, disabledNote
 * when not).
 */
data class AncOptionItem(
    override val id: Int,
    override val headline: ItemText,
    override val supportText: ItemText,
    override val leadingWidgets: List<ItemWidget>,
    override val selectable: ItemSelectable,
    val enabledNote: String,
    val disabledNote: String,
    val selectedNote: String,
    override val trailingWidgets: List<ItemWidget> = emptyList(),
    override val hasDivider: Boolean = true,
    override val priorityLevel: ItemPriorityRole = ItemPriorityRole.Default,
    override val clickable: ItemClickable? = null
) : ListItem

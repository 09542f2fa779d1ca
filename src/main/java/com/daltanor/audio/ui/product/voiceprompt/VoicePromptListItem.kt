/*
 * Describes one voice prompt row as a ListItem, with every property defaulted so that a row can be
 * built from only the fields that differ. By default the row is selectable with radio-button
 * semantics, has no click handler and draws a divider.
 */
package com.daltanor.audio.ui.product.voiceprompt

import androidx.compose.ui.semantics.Role
import com.daltanor.audio.ui.components.list.ItemClickable
import com.daltanor.audio.ui.components.list.ItemPriorityRole
import com.daltanor.audio.ui.components.list.ItemSelectable
import com.daltanor.audio.ui.components.list.ItemText
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.audio.ui.components.list.ListItem

/**
 * As a data class, copy() can change single fields such as selectable while keeping the rest.
 */
data class VoicePromptListItem(
    override val id: Int = -1,
    override val headline: ItemText = ItemText(),
    override val supportText: ItemText = ItemText(),
    override val leadingWidgets: List<ItemWidget> = listOf(),
    override val trailingWidgets: List<ItemWidget> = listOf(),
    override val selectable: ItemSelectable = ItemSelectable(semanticRole = Role.RadioButton),
    override val clickable: ItemClickable? = null,
    override val hasDivider: Boolean = true,
    override val priorityLevel: ItemPriorityRole = ItemPriorityRole.Default
) : ListItem

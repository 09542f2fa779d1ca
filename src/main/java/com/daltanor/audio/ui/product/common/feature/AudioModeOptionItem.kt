/*
 * Describes one row of an audio mode option list as a ListItem whose defaults make it a selectable
 * radio-button row with a divider, no widgets and no click handler.
 */
package com.daltanor.audio.ui.product.common.feature

import androidx.compose.ui.semantics.Role
import com.daltanor.audio.ui.components.list.ItemClickable
import com.daltanor.audio.ui.components.list.ItemPriorityRole
import com.daltanor.audio.ui.components.list.ItemSelectable
import com.daltanor.audio.ui.components.list.ItemText
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.audio.ui.components.list.ListItem

/**
 * Every property overrides ListItem, so any argument left out falls back to the default shown
 * here, such as id -1.
 */
data class AudioModeOptionItem(
    override val id: Int = -1,
    override val headline: ItemText = ItemText(),
    override val supportText: ItemText = ItemText(),
    override val leadingWidgets: List<ItemWidget> = emptyList(),
    override val trailingWidgets: List<ItemWidget> = emptyList(),
    override val selectable: ItemSelectable =
        ItemSelectable(semanticRole = Role.RadioButton),
    override val clickable: ItemClickable? = null,
    override val hasDivider: Boolean = true,
    override val priorityLevel: ItemPriorityRole = ItemPriorityRole.Default
): ListItem

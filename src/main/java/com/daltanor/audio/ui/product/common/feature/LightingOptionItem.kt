package com.daltanor.audio.ui.product.common.feature

import androidx.compose.ui.semantics.Role
import com.daltanor.audio.ui.components.list.ItemClickable
import com.daltanor.audio.ui.components.list.ItemPriorityRole
import com.daltanor.audio.ui.components.list.ItemSelectable
import com.daltanor.audio.ui.components.list.ItemText
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.audio.ui.components.list.ListItem

/**
 * Radio-style row for one lighting mode: empty support text, no trailing widgets, no click
 * handler, a divider and default priority.
 */
data class LightingOptionItem(
    override val id: Int,
    override val headline: ItemText,
    override val leadingWidgets: List<ItemWidget>,
    override val supportText: ItemText = ItemText(),
    override val trailingWidgets: List<ItemWidget> = emptyList(),
    override val selectable: ItemSelectable = ItemSelectable(semanticRole = Role.RadioButton),
    override val hasDivider: Boolean = true,
    override val priorityLevel: ItemPriorityRole = ItemPriorityRole.Default,
    override val clickable: ItemClickable? = null
) : ListItem

/** The lighting modes and the brightness level (1 to 5). */
data class LightingViewState(
    val items: List<LightingOptionItem> = emptyList(),
    val level: Float = 1f
)

sealed class LightingOptionUiAction {
    data class Select(val featureIndex: Int, val index: Int) : LightingOptionUiAction()
    data class Slide(val featureIndex: Int, val index: Int) : LightingOptionUiAction()
}

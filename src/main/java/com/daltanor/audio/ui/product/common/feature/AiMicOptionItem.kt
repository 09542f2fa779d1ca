package com.daltanor.audio.ui.product.common.feature

import com.daltanor.audio.ui.components.list.ItemClickable
import com.daltanor.audio.ui.components.list.ItemPriorityRole
import com.daltanor.audio.ui.components.list.ItemSelectable
import com.daltanor.audio.ui.components.list.ItemText
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.audio.ui.components.list.ListItem

/**
 * List row for one AI mic option. Support text and trailing widgets are empty, the divider is
 * shown, priority is default and the row has no click handler of its own.
 */
data class AiMicOptionItem(
    override val id: Int,
    override val headline: ItemText,
    override val leadingWidgets: List<ItemWidget>,
    override val selectable: ItemSelectable,
    override val supportText: ItemText = ItemText(),
    override val trailingWidgets: List<ItemWidget> = emptyList(),
    override val hasDivider: Boolean = true,
    override val priorityLevel: ItemPriorityRole = ItemPriorityRole.Default,
    override val clickable: ItemClickable? = null
) : ListItem

data class AiMicUiState(val items: List<AiMicOptionItem> = emptyList())

sealed class AiMicAction {
    /** Selects the option at value within the feature at featureIndex. */
    data class SetOption(val featureIndex: Int, val value: Int) : AiMicAction()
}

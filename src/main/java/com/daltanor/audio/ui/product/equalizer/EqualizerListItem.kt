/*
 * Describes one row of an equalizer list. It fills in every ListItem display field, all with
 * defaults, and adds an index, a custom flag, group fields and the actions for its trailing
 * widgets.
 */
package com.daltanor.audio.ui.product.equalizer

import com.daltanor.audio.ui.components.list.ItemClickable
import com.daltanor.audio.ui.components.list.ItemPriorityRole
import com.daltanor.audio.ui.components.list.ItemSelectable
import com.daltanor.audio.ui.components.list.ItemText
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.audio.ui.components.list.ListItem
import com.daltanor.audio.ui.product.micequalizer.MicEqualizerUiAction

/**
 * Every property has a default, so a caller passes only the fields that differ. The id, index,
 * groupId and groupValue fields all start at -1. Because this is a data class, items compare by
 * value and can be changed with copy().
 */
data class EqualizerListItem(
    override val id: Int = -1,
    override val headline: ItemText = ItemText(),
    override val supportText: ItemText = ItemText(),
    override val leadingWidgets: List<ItemWidget> = emptyList(),
    override val trailingWidgets: List<ItemWidget> = emptyList(),
    override val selectable: ItemSelectable = ItemSelectable(),
    override val clickable: ItemClickable? = null,
    override val hasDivider: Boolean = true,
    override val priorityLevel: ItemPriorityRole = ItemPriorityRole.Default,
    val index: Int = -1,
    val isCustom: Boolean = false,
    val groupId: Int = -1,
    val groupValue: Int = -1,
    val groupTitle: String = "",
    val trailingWidgetActions: List<MicEqualizerUiAction> = emptyList(),
) : ListItem

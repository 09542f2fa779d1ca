/*
 * Holds one row of the mic equalizer list. It fills the shared ListItem fields and adds equalizer
 * data: an index, a custom flag, group fields and a list of MicEqualizerUiAction values.
 */
package com.daltanor.audio.ui.product.micequalizer

import com.daltanor.audio.ui.components.list.ItemClickable
import com.daltanor.audio.ui.components.list.ItemPriorityRole
import com.daltanor.audio.ui.components.list.ItemSelectable
import com.daltanor.audio.ui.components.list.ItemText
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.audio.ui.components.list.ListItem

/**
 * Every property has a default, so rows can be built from named arguments alone, and the integer
 * fields default to -1. Being a data class, copy() changes single fields and equality compares all
 * of them.
 */
data class MicEqualizerListItem(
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
    val trailingWidgetActions: List<MicEqualizerUiAction> = listOf()
) : ListItem

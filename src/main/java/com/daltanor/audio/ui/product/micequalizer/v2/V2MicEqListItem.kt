/*
 * Models one row of the mic equalizer list as a ListItem, adding to the shared row fields whether
 * the entry is custom, which group it belongs to, that group's title and value, and the UI actions
 * for its trailing widgets.
 */
package com.daltanor.audio.ui.product.micequalizer.v2

import com.daltanor.audio.ui.components.list.ItemClickable
import com.daltanor.audio.ui.components.list.ItemPriorityRole
import com.daltanor.audio.ui.components.list.ItemSelectable
import com.daltanor.audio.ui.components.list.ItemText
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.audio.ui.components.list.ListItem
import com.daltanor.audio.ui.product.micequalizer.MicEqualizerUiAction

/**
 * Every property has a default, so a bare constructor call builds a valid row, with id, groupId
 * and groupValue set to -1. Being a data class, its equality, hashCode and copy cover all fourteen
 * properties, including the equalizer-specific ones.
 */
data class V2MicEqListItem(
    override val id: Int = -1,
    override val headline: ItemText = ItemText(),
    override val supportText: ItemText = ItemText(),
    override val leadingWidgets: List<ItemWidget> = emptyList(),
    override val trailingWidgets: List<ItemWidget> = emptyList(),
    override val selectable: ItemSelectable = ItemSelectable(),
    override val clickable: ItemClickable? = null,
    override val hasDivider: Boolean = true,
    override val priorityLevel: ItemPriorityRole = ItemPriorityRole.Default,
    val isCustom: Boolean = false,
    val groupId: Int = -1,
    val groupValue: Int = -1,
    val groupTitle: String = "",
    val trailingWidgetActions: List<MicEqualizerUiAction> = emptyList(),
) : ListItem

/*
 * Defines the row model that ProductListScreen renders through VListItem. It fills the ListItem
 * contract with defaults and adds product fields for the click key and the edition indicators.
 */
package com.daltanor.audio.ui.product.list

import androidx.compose.ui.graphics.Color
import com.daltanor.audio.ui.components.list.ItemClickable
import com.daltanor.audio.ui.components.list.ItemPriorityRole
import com.daltanor.audio.ui.components.list.ItemSelectable
import com.daltanor.audio.ui.components.list.ItemText
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.audio.ui.components.list.ListItem

data class ProductListRow(
    override val id: Int = -1,
    override val headline: ItemText = ItemText(),
    override val supportText: ItemText = ItemText(),
    override val leadingWidgets: List<ItemWidget> = emptyList(),
    override val trailingWidgets: List<ItemWidget> = emptyList(),
    override val selectable: ItemSelectable = ItemSelectable(),
    override val clickable: ItemClickable? = null,
    override val hasDivider: Boolean = true,
    override val priorityLevel: ItemPriorityRole = ItemPriorityRole.Default,
    val action: ProductListAction? = null,
    val key: String = "",
    var editionColors: Pair<List<String>, List<String>> = Pair(emptyList(), emptyList()),
) : ListItem

/*
 * Holds one scan-list row as an immutable value: the ListItem display, selection and click
 * settings, plus the row's actions, an optional error title and description, and its key and
 * address.
 */
package com.daltanor.audio.ui.product.scan.list

import com.daltanor.audio.ui.components.list.ItemClickable
import com.daltanor.audio.ui.components.list.ItemPriorityRole
import com.daltanor.audio.ui.components.list.ItemSelectable
import com.daltanor.audio.ui.components.list.ItemText
import com.daltanor.audio.ui.components.list.ItemWidget
import com.daltanor.audio.ui.components.list.ListItem

/**
 * Only key and address have no defaults, so each construction must supply them; id starts at -1,
 * and rows get a divider unless told otherwise.
 */
data class ScanListDeviceRow(
    override val id: Int = -1,
    override val headline: ItemText = ItemText(),
    override val supportText: ItemText = ItemText(),
    override val leadingWidgets: List<ItemWidget> = listOf(),
    override val trailingWidgets: List<ItemWidget> = listOf(),
    override val selectable: ItemSelectable = ItemSelectable(),
    override val clickable: ItemClickable? = null,
    override val hasDivider: Boolean = true,
    override val priorityLevel: ItemPriorityRole = ItemPriorityRole.Default,
    val widgetActions: List<ScanListAction> = emptyList(),

    val action: ScanListAction? = null,

    val key: String,
    val hasError: Boolean = false,
    val errorTitle: String? = null,
    val errorDescription: String? = null,
    val address:String
): ListItem

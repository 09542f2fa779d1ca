/*
 * Contract for a list row: an id, headline and support text between leading and trailing widget
 * lists, plus priority, divider, click and selection settings.
 */
package com.daltanor.audio.ui.components.list

interface ListItem {
    val id: Int
    val leadingWidgets: List<ItemWidget>
    val headline: ItemText
    val trailingWidgets: List<ItemWidget>
    val supportText: ItemText
    val priorityLevel: ItemPriorityRole
    val hasDivider: Boolean
    /**
     * Nullable, so a row may carry no ItemClickable, while selectable always has a value.
     */
    val clickable: ItemClickable?
    val selectable: ItemSelectable
}

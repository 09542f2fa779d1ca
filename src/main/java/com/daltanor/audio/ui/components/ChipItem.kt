/*
 * Describes one chip's data: identity, position, key, label, selected and enabled flags, and
 * widget lists placed before and after the label.
 */
package com.daltanor.audio.ui.components

import com.daltanor.audio.ui.components.list.ItemText
import com.daltanor.audio.ui.components.list.ItemWidget

interface ChipItem {
    val id: Int

    val pos: Int
    val key: String
    val label: ItemText
    val selected: Boolean
    val enabled: Boolean
    val leadingWidgets: List<ItemWidget>
    val trailingWidgets: List<ItemWidget>
}

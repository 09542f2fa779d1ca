/*
 * Holds a titled group of remap action list items.
 */
package com.daltanor.audio.ui.product.remap.components

import com.daltanor.audio.ui.components.list.ItemText

data class RemapActionGroupItem(
    val title: ItemText,
    val items: List<RemapActionListItem>
)

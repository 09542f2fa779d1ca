/*
 * Holds one menu entry: its click id, label and icon.
 */
package com.daltanor.audio.ui.components

import com.daltanor.audio.ui.components.list.ItemWidget

data class ContextMenuItem(
    val id: Int,
    val title: String,
    val imageWidget: ItemWidget.Image
)

package com.daltanor.audio.ui.components

import com.daltanor.audio.ui.components.list.ItemText
import com.daltanor.audio.ui.components.list.ItemWidget

/**
 * Exposes getPos and getKey alongside getId, so positions and keys can be read separately from the
 * numeric id.
 */
interface ChipItem {
    fun getId(): Int

    fun getPos(): Int
    fun getKey(): String
    fun getLabel(): ItemText
    fun getSelected(): Boolean
    fun getEnabled(): Boolean
    fun getLeadingWidgets(): List<ItemWidget>
    fun getTrailingWidgets(): List<ItemWidget>
}

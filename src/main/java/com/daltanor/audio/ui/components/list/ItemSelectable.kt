/*
 * Immutable interaction settings for a list item; the defaults give an enabled, clickable,
 * unselected, non-highlightable item with no semantic role and activeWidgetId -1.
 */
package com.daltanor.audio.ui.components.list

import androidx.compose.ui.semantics.Role

data class ItemSelectable(
    val enabled: Boolean = true,
    val selected: Boolean = false,
    val clickable: Boolean = true,
    val semanticRole: Role? = null,
    val highlightable: Boolean = false,
    val activeWidgetId: Int = -1
)

/*
 * Immutable text description for an item; by default text is limited to one line and aligned to
 * the start.
 */
package com.daltanor.audio.ui.components.list

data class ItemText(
    val text: String = "",
    val maxLines: Int = 1,
    val textAlign: androidx.compose.ui.text.style.TextAlign = androidx.compose.ui.text.style.TextAlign.Start,
    val contentDescription: String = ""
)

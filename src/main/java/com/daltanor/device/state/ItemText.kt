/*
 * One text element defaulting to a single line and start alignment, with a separate content
 * description.
 */
package com.daltanor.device.state

import androidx.compose.ui.text.style.TextAlign

data class ItemText(
    val text: String = "",
    val maxLines: Int = 1,
    val textAlign: TextAlign = TextAlign.Start,
    val contentDescription: String = ""
)

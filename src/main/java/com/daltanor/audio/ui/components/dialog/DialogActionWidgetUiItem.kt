/*
 * Pairs an icon with a click callback and a flag for whether taps are enabled.
 */
package com.daltanor.audio.ui.components.dialog

import androidx.compose.ui.graphics.vector.ImageVector

data class DialogActionWidgetUiItem(
    val icon: ImageVector,
    val clickable: Boolean = true,
    val action: () -> Unit
)

/*
 * Draws a horizontal divider for the app bar. Its color defaults to the current theme's
 * surfaceContainerLow, read on each composition, so it follows theme changes unless a caller
 * passes a fixed color.
 */
package com.daltanor.audio.ui.components.appbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.unit.dp

@Composable
fun AppBarBorder(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.surfaceContainerLow
) {
    // A full-width line 1 dp thick, applied on top of the caller's modifier.
    HorizontalDivider(
        modifier = modifier.fillMaxWidth(1f),
        thickness = 1.dp,
        color = color
    )
}

/*
 * Shows an image that runs a callback on click and is clipped to a shape.
 */
package com.daltanor.audio.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.Modifier
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter

/**
 * The default shape's Float argument sets the corner radius in pixels, not percent.
 */
@Composable
fun ClickableImage(
    modifier: Modifier = Modifier,
    painter: Int,
    onClick: () -> Unit,
    shape: Shape = RoundedCornerShape(6f),
    colorFilter: ColorFilter? = null,
) {
    // Remembered so the same source survives recomposition; the null indication means no press
    // ripple is drawn.
    val interactionSource = remember { MutableInteractionSource() }
    BasicImage(
        modifier.clickable(interactionSource, null) { onClick() }.clip(shape),
        painter,
        colorFilter = colorFilter,
    )
}

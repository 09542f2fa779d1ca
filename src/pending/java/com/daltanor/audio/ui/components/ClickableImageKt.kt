package com.daltanor.audio.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import unnamed.ClipShape
import unnamed.EmptyModifier
import unnamed.ImageColorFilter
import unnamed.InteractionTracker
import unnamed.UiModifier
import unnamed.clipTo
import unnamed.roundedCorners
import unnamed.withClick

@Composable
fun ClickableImage(
    modifier: UiModifier = EmptyModifier,
    painter: Int,
    onClick: () -> Unit,
    shape: ClipShape = roundedCorners(6f),
    colorFilter: ImageColorFilter? = null,
) {
    // Remembered so the same tracker survives recomposition and the click state isn't reset.
    val interactionSource = remember { InteractionTracker() }
    // The click is added before clipping, so the touch area is the full bounds, not only the
    // rounded shape.
    BasicImage(
        modifier.withClick(interactionSource, null) { onClick() }.clipTo(shape),
        painter,
        colorFilter = colorFilter,
    )
}

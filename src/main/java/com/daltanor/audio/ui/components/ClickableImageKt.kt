package com.daltanor.audio.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Shape as ClipShape
import androidx.compose.ui.Modifier as EmptyModifier
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource as InteractionTracker
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter as ImageColorFilter
import androidx.compose.ui.Modifier as UiModifier

@Composable
fun ClickableImage(
    modifier: UiModifier = EmptyModifier,
    painter: Int,
    onClick: () -> Unit,
    shape: ClipShape = RoundedCornerShape(6f),
    colorFilter: ImageColorFilter? = null,
) {
    // Remembered so the same tracker survives recomposition and the click state isn't reset.
    val interactionSource = remember { InteractionTracker() }
    // The click is added before clipping, so the touch area is the full bounds, not only the
    // rounded shape.
    BasicImage(
        modifier.clickable(interactionSource, null) { onClick() }.clip(shape),
        painter,
        colorFilter = colorFilter,
    )
}

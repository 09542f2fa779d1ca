package com.daltanor.audio.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color

/**
 * A spinner centred in the space it is given; the space takes the taps, so nothing under it can be
 * used while it shows. An [alpha] of 0 leaves only the touch blocker.
 */
@Composable
fun LoadingIndicator(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.primary,
    alpha: Float = 1f
) {
    Box(modifier.fillMaxSize().blockTouches(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(modifier = Modifier.alpha(alpha), color = color)
    }
}

/** The dimmed full-screen layer behind a progress dialog; it takes the taps. */
@Composable
fun ProgressBackdrop(modifier: Modifier = Modifier) {
    Box(
        modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.scrim.copy(alpha = 0.6f))
            .blockTouches()
    )
}

@Composable
private fun Modifier.blockTouches(): Modifier =
    clickable(remember { MutableInteractionSource() }, indication = null) { }

/*
 * Reveals a dashboard feature item once isConnected turns true, by combining a vertical slide with
 * a fade. The slide's start offset is converted from dp using the current density, so at density
 * 3.0 the 50 dp offset becomes 150 px.
 */
package com.daltanor.audio.ui.product.dashboard.components.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

/**
 * Slides the feature item up from a 50 dp offset and fades it in over 600 ms
 * when [isConnected] becomes true.
 */
@Composable
fun AnimatedFeatureItem(
    modifier: Modifier = Modifier,
    isConnected: Boolean,
    content: @Composable () -> Unit
) {
    val localDensity = LocalDensity.current
    // Only an enter transition is given, so when isConnected turns false the AnimatedVisibility
    // default exit applies. Only the fade uses the 600 ms tween; the slide keeps its own default
    // spec.
    AnimatedVisibility(
        visible = isConnected,
        modifier = modifier,
        enter = slideInVertically { with(localDensity) { 50.dp.roundToPx() } } +
            fadeIn(animationSpec = tween(600, easing = LinearOutSlowInEasing)),
        content = { content() }
    )
}

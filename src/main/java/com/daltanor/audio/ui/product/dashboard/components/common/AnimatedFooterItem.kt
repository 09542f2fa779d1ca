/*
 * Reveals a footer item when visible turns true, sliding it from a 60 dp offset and fading it in.
 * At density 2.0 that offset is 120 px.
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
 * Animated footer item that slides up from a 60 dp offset and fades in over 2000 ms.
 */
@Composable
fun AnimatedFooterItem(
    modifier: Modifier = Modifier,
    visible: Boolean,
    content: @Composable () -> Unit
) {
    val localDensity = LocalDensity.current
    // Only the fade is given the 2000 ms tween, and the slide uses its default spec. Because no
    // exit transition is set, hiding uses the AnimatedVisibility default.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = slideInVertically { with(localDensity) { 60.dp.roundToPx() } } +
            fadeIn(animationSpec = tween(2000, easing = LinearOutSlowInEasing)),
        content = { content() }
    )
}

/*
 * Shows or hides caller content with an animated vertical expand and collapse, driven only by the
 * expanded flag. On entry the content grows down from its top edge while fading in from 30%
 * opacity. On exit it shrinks toward the top and fades out fully. Size and alpha use separate
 * tweens, so with the defaults the fade ends at 300 ms and the size change runs until 600 ms.
 */
package com.daltanor.audio.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun CollapsibleItem(
    modifier: Modifier = Modifier,
    expanded: Boolean = true,
    expandDuration: Int = 600,
    fadeInDuration: Int = 300,
    shrinkDuration: Int = 600,
    fadeOutDuration: Int = 300,
    content: @Composable () -> Unit
) {
    // Transitions are created once for the lifetime of this composable
    val enterTransition = remember {
        expandVertically(
            animationSpec = tween(expandDuration),
            expandFrom = Alignment.Top
        ) + fadeIn(
            animationSpec = tween(fadeInDuration),
            initialAlpha = 0.3f
        )
    }
    val exitTransition = remember {
        shrinkVertically(
            animationSpec = tween(shrinkDuration),
            shrinkTowards = Alignment.Top
        ) + fadeOut(
            animationSpec = tween(fadeOutDuration)
        )
    }

    // A composable that starts with expanded = true shows its content at once, without running the
    // enter transition.
    AnimatedVisibility(
        visible = expanded,
        enter = enterTransition,
        exit = exitTransition
    ) {
        // The caller's modifier sits on the inner Column, so any padding or size it sets animates
        // and collapses together with the content.
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.Start
        ) {
            content()
        }
    }
}

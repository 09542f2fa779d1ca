/*
 * Draws a circular button surrounded by expanding, fading ripple rings. Each of the rippleCount
 * rings has its own Animatable that loops from 0 to 1 after a staggered start delay. The
 * composable reads those progress values during composition and passes each one into a ring's
 * graphics layer, where it sets the ring's scale and alpha. A fixed-size center circle sits on
 * top, optionally shows an icon, and calls onFinished when tapped.
 */
package com.daltanor.audio.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

@Composable
fun RoundRipple(
    modifier: Modifier = Modifier,
    rippleSize: Dp = 90.dp,
    color: Color = Color.Unspecified,
    centerColor: Color = Color.Unspecified,
    rippleCount: Int = 4,
    startScale: Float = 1f,
    endScale: Float = 0.6f,
    durationMillis: Int = 2000,
    delayMillis: Long = 500L,
    easing: Easing = LinearEasing,
    iconId: Int = -1,
    iconModifier: Modifier = Modifier,
    iconColor: Color? = null,
    iconDescription: String = "",
    onFinished: (() -> Unit)? = null,
) {
    // A zero or negative rippleCount yields an empty list, so only the center circle is drawn.
    val rippleProgressList = if (rippleCount > 0) {
        // Each ring gets its own remembered Animatable so its progress survives recomposition, and
        // the list starts with one entry because rippleCount is at least 1 in this branch.
        val animatables = mutableListOf(remember { Animatable(0f) })
        for (i in 1 until rippleCount) {
            animatables.add(remember { Animatable(0f) })
        }

        // Restart mode jumps each ring back to 0 after it reaches 1, so new rings keep emerging
        // instead of shrinking back.
        val animationSpec = infiniteRepeatable(
            animation = tween<Float>(
                durationMillis = durationMillis,
                easing = easing,
            ),
            repeatMode = RepeatMode.Restart,
        )

        // Each ripple starts after its own delay so the circles are staggered
        animatables.forEachIndexed { index, animatable ->
            LaunchedEffect(animatable) {
                // Ring i waits i times delayMillis before it starts; with the default 500 ms, ring
                // 2 starts at 1000 ms, and because all rings share one duration the offsets stay
                // fixed.
                delay(index * delayMillis)

                animatable.animateTo(
                    targetValue = 1f,
                    animationSpec = animationSpec,
                )
            }
        }

        // Reading value here makes the composable recompose on every animation frame, which
        // supplies fresh progress to the rings below.
        animatables.map { it.value }
    } else {
        emptyList()
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // Circle animation
        rippleProgressList.forEach { progress ->
            Box(
                modifier = Modifier
                    .size(rippleSize)
                    .graphicsLayer {
                        val currentScale = progress
                        // Scale runs from 1 up to 1 plus startScale; with startScale 1 and
                        // progress 0.5, the ring is drawn at 1.5 times rippleSize.
                        val scale = currentScale * startScale + 1f

                        scaleX = scale
                        scaleY = scale
                        // Opacity falls as the ring grows and reaches zero exactly when progress
                        // hits 1, so the jump back to the start cannot be seen.
                        alpha = 1f - currentScale
                    }
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(color.copy(alpha = endScale), CircleShape)
                )
            }
        }

        // Center icon of circle
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .size(rippleSize)
                .background(centerColor, CircleShape)
                .border(1.dp, Color.White, CircleShape)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) { onFinished?.invoke() },
            contentAlignment = Alignment.Center
        ) {
            // A value of -1 means no icon; any other id is drawn tinted white.
            if (iconId != -1) {
                ThemeIcon(
                    modifier = iconModifier,
                    resId = iconId,
                    color = Color.White,
                    contentDescription = iconDescription,
                )
            }
        }
    }
}
